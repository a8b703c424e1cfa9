package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView;

import com.bumptech.glide.c_2;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a chart and two labels. variant is 0 when built by bind and 1 when built by bindVariant.
 */
public final class ChartPanelBinding implements ViewBinding {
  /** Which layout this binding was created from. */
  public final int variant;

  public final ConstraintLayout rootView;

  public final AAChartView chart;

  public final AppCompatTextView firstLabel;

  public final AppCompatTextView secondLabel;


  public ChartPanelBinding(ConstraintLayout rootView, AAChartView chart,
      AppCompatTextView firstLabel, AppCompatTextView secondLabel,
       int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.chart = chart;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    }

  @Override
  public final View getRoot() {
    return rootView;
    }

  /**
   * Requires six views under rootView, checked in ID order. The first missing one aborts with a
   * NullPointerException naming its resource. Views not kept in the binding must still be present,
   * or binding throws.
   */
  public static ChartPanelBinding bind(View rootView) {

    int id;
    // A null lookup breaks out of this block, so id names the view that was missing.
    missingId: {
      id = 2131361806;
      AAChartView chart = (AAChartView) c_2.h(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = 2131363140;
      AppCompatTextView firstLabel = (AppCompatTextView) c_2.h(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = 2131363141;
      AppCompatTextView secondLabel = (AppCompatTextView) c_2.h(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = 2131363220;
      AppCompatTextView thumb = (AppCompatTextView) c_2.h(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = 2131363456;
      AppCompatTextView thirdLabel = (AppCompatTextView) c_2.h(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = 2131363517;
      View divider = c_2.h(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // thumb becomes firstLabel and thirdLabel becomes secondLabel in the binding.
      return new ChartPanelBinding((ConstraintLayout) rootView, chart, thumb,
          thirdLabel, 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The second layout shares the chart ID and the last checked ID with bind but uses its own label
   * IDs. The views held in thirdLabel and secondLabel become the binding's two labels.
   */
  public static ChartPanelBinding bindVariant(View rootView) {

    int id;
    missingId: {
      id = 2131361806;
      AAChartView chart = (AAChartView) c_2.h(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = 2131363175;
      AppCompatTextView thirdLabel = (AppCompatTextView) c_2.h(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = 2131363180;
      AppCompatTextView divider = (AppCompatTextView) c_2.h(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131363222;
      AppCompatTextView thumb = (AppCompatTextView) c_2.h(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = 2131363458;
      AppCompatTextView secondLabel = (AppCompatTextView) c_2.h(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = 2131363517;
      View firstLabel = c_2.h(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      return new ChartPanelBinding((ConstraintLayout) rootView, chart, thirdLabel,
          secondLabel, 1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
