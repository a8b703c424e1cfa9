package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pellemex.expensemanager.R;

/**
 * Holds a chartView and two labels. variant is 0 when built by bind and 1 when built by bindVariant.
 */
public final class ChartPanelBinding implements ViewBinding {
  /** Which layout this binding was created from. */
  public final int variant;

  public final ConstraintLayout layoutRoot;

  public final AAChartView chartView;

  public final AppCompatTextView txtAction;

  public final AppCompatTextView txtCashFlowAmount;


  public ChartPanelBinding(ConstraintLayout layoutRoot, AAChartView chartView,
      AppCompatTextView txtAction, AppCompatTextView txtCashFlowAmount,
       int variant) {
    this.variant = variant;
    this.layoutRoot = layoutRoot;
    this.chartView = chartView;
    this.txtAction = txtAction;
    this.txtCashFlowAmount = txtCashFlowAmount;
    }

  @Override
  public final View getRoot() {
    return layoutRoot;
    }

  // The names FragmentCashFlow reads on the panel built by bindVariant: its balance label, chart
  // and the "see all" text it hides.
  public AppCompatTextView getFirstLabel() {
    return txtAction;
  }

  public AAChartView getChart() {
    return chartView;
  }

  public View getDescriptionDivider() {
    return txtCashFlowAmount;
  }

  // The dashboard's balance trend card (DashboardCallback): the chart it shows once the trend has
  // rows, and the total balance text.
  public AAChartView getProgressView() {
    return chartView;
  }

  public AppCompatTextView getBalanceText() {
    return txtCashFlowAmount;
  }

  // FragmentShowMoreTorvaLio's total balance text on its chart panel.
  public AppCompatTextView getValueText() {
    return txtCashFlowAmount;
  }

  // BalanceRecordsCallback's total balance text on the account records chart panel.
  public AppCompatTextView getTotalBalanceText() {
    return txtCashFlowAmount;
  }

  /**
   * Requires six views under layoutRoot, checked in ID order. The first missing one aborts with a
   * NullPointerException naming its resource. Views not kept in the binding must still be present,
   * or binding throws.
   */
  public static ChartPanelBinding bind(View layoutRoot) {

    int id;
    // A null lookup breaks out of this block, so id names the view that was missing.
    missingId: {
      id = 2131361806;
      AAChartView chartView = (AAChartView) ViewBindings.findChildViewById(layoutRoot, id);
      if (chartView == null) {
        break missingId;
      }

      id = 2131363140;
      AppCompatTextView txtAction = (AppCompatTextView) ViewBindings.findChildViewById(layoutRoot, id);
      if (txtAction == null) {
        break missingId;
      }

      id = 2131363141;
      AppCompatTextView txtCashFlowAmount = (AppCompatTextView) ViewBindings.findChildViewById(layoutRoot, id);
      if (txtCashFlowAmount == null) {
        break missingId;
      }

      id = 2131363220;
      AppCompatTextView thumb = (AppCompatTextView) ViewBindings.findChildViewById(layoutRoot, id);
      if (thumb == null) {
        break missingId;
      }

      id = 2131363456;
      AppCompatTextView thirdLabel = (AppCompatTextView) ViewBindings.findChildViewById(layoutRoot, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = 2131363517;
      View divider = ViewBindings.findChildViewById(layoutRoot, id);
      if (divider == null) {
        break missingId;
      }

      // thumb becomes txtAction and thirdLabel becomes txtCashFlowAmount in the binding.
      return new ChartPanelBinding((ConstraintLayout) layoutRoot, chartView, thumb,
          thirdLabel, 0);
    }
    String missingId = layoutRoot.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The second layout shares the chartView ID and the last checked ID with bind but uses its own label
   * IDs. The views held in thirdLabel and txtCashFlowAmount become the binding's two labels.
   */
  public static ChartPanelBinding bindVariant(View layoutRoot) {

    int id;
    missingId: {
      id = 2131361806;
      AAChartView chartView = (AAChartView) ViewBindings.findChildViewById(layoutRoot, id);
      if (chartView == null) {
        break missingId;
      }

      id = 2131363175;
      AppCompatTextView thirdLabel = (AppCompatTextView) ViewBindings.findChildViewById(layoutRoot, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = 2131363180;
      AppCompatTextView divider = (AppCompatTextView) ViewBindings.findChildViewById(layoutRoot, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131363222;
      AppCompatTextView thumb = (AppCompatTextView) ViewBindings.findChildViewById(layoutRoot, id);
      if (thumb == null) {
        break missingId;
      }

      id = 2131363458;
      AppCompatTextView txtCashFlowAmount = (AppCompatTextView) ViewBindings.findChildViewById(layoutRoot, id);
      if (txtCashFlowAmount == null) {
        break missingId;
      }

      id = 2131363517;
      View txtAction = ViewBindings.findChildViewById(layoutRoot, id);
      if (txtAction == null) {
        break missingId;
      }

      return new ChartPanelBinding((ConstraintLayout) layoutRoot, chartView, thirdLabel,
          txtCashFlowAmount, 1);
    }
    String missingId = layoutRoot.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Binds the dashboard's income and expense trend panel, tagged variant 2.
   */
  public static ChartPanelBinding bindTorvaLio(View layoutRoot) {
    int id;
    missingId: {
      id = 2131361806;
      AAChartView chartView = (AAChartView) ViewBindings.findChildViewById(layoutRoot, id);
      if (chartView == null) {
        break missingId;
      }
      id = R.id.txtAction;
      AppCompatTextView txtAction = (AppCompatTextView) ViewBindings.findChildViewById(layoutRoot, id);
      if (txtAction == null) {
        break missingId;
      }
      id = R.id.txtCashFlowAmount;
      AppCompatTextView txtCashFlowAmount =
          (AppCompatTextView) ViewBindings.findChildViewById(layoutRoot, id);
      if (txtCashFlowAmount == null) {
        break missingId;
      }
      return new ChartPanelBinding((ConstraintLayout) layoutRoot, chartView, txtAction,
          txtCashFlowAmount, 2);
    }
    String missingId = layoutRoot.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Binds the dashboard's cash flow chart panel, tagged variant 3.
   */
  public static ChartPanelBinding bindCashFlow(View layoutRoot) {
    int id;
    missingId: {
      id = 2131361806;
      AAChartView chartView = (AAChartView) ViewBindings.findChildViewById(layoutRoot, id);
      if (chartView == null) {
        break missingId;
      }
      id = R.id.txtAction;
      AppCompatTextView txtAction = (AppCompatTextView) ViewBindings.findChildViewById(layoutRoot, id);
      if (txtAction == null) {
        break missingId;
      }
      id = R.id.txtCashFlowAmount;
      AppCompatTextView txtCashFlowAmount =
          (AppCompatTextView) ViewBindings.findChildViewById(layoutRoot, id);
      if (txtCashFlowAmount == null) {
        break missingId;
      }
      return new ChartPanelBinding((ConstraintLayout) layoutRoot, chartView, txtAction,
          txtCashFlowAmount, 3);
    }
    String missingId = layoutRoot.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
