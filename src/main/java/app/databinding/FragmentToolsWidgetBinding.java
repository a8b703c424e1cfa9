// Binding for R.layout.fragment_tools_widget: the eye icon of the balance trend and one row binding
// per dashboard widget, each holding that widget's show/hide control.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView;
import com.google.android.material.button.MaterialButton;
import com.pellemex.expensemanager.R;
import me.relex.circleindicator.CircleIndicator2;

/**
 * Binds the widget settings layout. bind first finds the hiddenTrend icon, then builds one helper
 * binding per widget block. Each helper is built from a container found under the root and the
 * views found inside that container. Five button rows, one chart block and two carousels are
 * passed to the constructor in a fixed order, so an entry's position in the id arrays decides
 * which field it fills. Any missing container or inner view ends binding with an error naming that
 * id.
 */
public final class FragmentToolsWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView hiddenTrend;

  @NonNull
  public final ButtonRowBinding2 allTransactionsWidget;

  @NonNull
  public final ButtonRowBinding2 balanceWidget;

  /**
   * Built from the areachart container as a ChartButtonBinding, unlike the ButtonRowBinding2 rows
   * around it.
   */
  @NonNull
  public final ChartButtonBinding torvaLioWidget;

  @NonNull
  public final ButtonRowBinding2 topExpensesWidget;

  @NonNull
  public final CarouselBinding expenseInsightsWidget;

  @NonNull
  public final CarouselBinding cashFlowWidget;

  @NonNull
  public final ButtonRowBinding2 plannedPaymentsWidget;

  @NonNull
  public final ButtonRowBinding2 budgetWidget;

  /**
   * Only stores what bind built; it does no lookups itself.
   */
  public FragmentToolsWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView hiddenTrend, @NonNull ButtonRowBinding2 allTransactionsWidget,
      @NonNull ButtonRowBinding2 balanceWidget, @NonNull ChartButtonBinding torvaLioWidget,
      @NonNull ButtonRowBinding2 topExpensesWidget, @NonNull CarouselBinding expenseInsightsWidget,
      @NonNull CarouselBinding cashFlowWidget, @NonNull ButtonRowBinding2 plannedPaymentsWidget,
      @NonNull ButtonRowBinding2 budgetWidget) {
    this.rootView = rootView;
    this.hiddenTrend = hiddenTrend;
    this.allTransactionsWidget = allTransactionsWidget;
    this.balanceWidget = balanceWidget;
    this.torvaLioWidget = torvaLioWidget;
    this.topExpensesWidget = topExpensesWidget;
    this.expenseInsightsWidget = expenseInsightsWidget;
    this.cashFlowWidget = cashFlowWidget;
    this.plannedPaymentsWidget = plannedPaymentsWidget;
    this.budgetWidget = budgetWidget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolsWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the layout root. A parent is required when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tools_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the layout; each widget row is looked up inside its own container. */
  @NonNull
  public static FragmentToolsWidgetBinding bind(@NonNull View rootView) {
    // Updated before each lookup, inner ones included, so it always holds the id of the view that
    // failed.
    int id;
    missingId: {
      id = R.id.hiddenTrend;
      AppCompatImageView hiddenTrend = ViewBindings.findChildViewById(rootView, id);
      if (hiddenTrend == null) {
        break missingId;
      }

      // The ids come in pairs. The even entry is a row container looked up under the root, and the
      // odd entry is the MaterialButton looked up inside that row. The array needs two entries per
      // slot in rows: the fifth row reads index 2 * 4 + 1 = 9.
      int[] rowIds = {R.id.radialhidden_chart, R.id.hiddenTransaction, R.id.balance_row,
          R.id.hiddenBalance, R.id.piechart, R.id.hiddenPie, R.id.watch_expense, R.id.watchExpense,
          R.id.info, R.id.infoView};
      ButtonRowBinding2[] rows = new ButtonRowBinding2[5];
      // Worked case: at i = 2 the loop reads rowIds[4] = piechart and rowIds[5] = hiddenPie. It
      // stores a ButtonRowBinding2 with index 3 in rows[2], which the return call puts in
      // topExpensesWidget.
      for (int i = 0; i < rows.length; i++) {
        id = rowIds[2 * i];
        LinearLayout row = ViewBindings.findChildViewById(rootView, id);
        if (row == null) {
          // This break leaves the whole labelled block, not just the loop, so a partly filled rows
          // array is never used.
          break missingId;
        }
        id = rowIds[2 * i + 1];
        // Searching inside row rather than the root ties each button to its own container.
        MaterialButton button = ViewBindings.findChildViewById(row, id);
        if (button == null) {
          break missingId;
        }
        // The third argument is i + 1, so the five rows receive 1 to 5 in array order.
        rows[i] = new ButtonRowBinding2(row, button, i + 1);
      }

      id = R.id.areachart;
      LinearLayout chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }
      id = R.id.areaview;
      // areaview and hiddenChart are both searched inside the areachart container. The
      // ChartButtonBinding made from them is given 2 in the return call.
      AAChartView chartView = ViewBindings.findChildViewById(chart, id);
      if (chartView == null) {
        break missingId;
      }
      id = R.id.hiddenChart;
      MaterialButton hiddenChart = ViewBindings.findChildViewById(chart, id);
      if (hiddenChart == null) {
        break missingId;
      }

      // Pairs again: the even entry is a carousel's ConstraintLayout container and the odd entry
      // is its RecyclerView.
      int[] carouselIds = {R.id.row, R.id.dashboard, R.id.row2, R.id.cashFlowList};
      CarouselBinding[] carousels = new CarouselBinding[2];
      for (int i = 0; i < carousels.length; i++) {
        id = carouselIds[2 * i];
        ConstraintLayout row = ViewBindings.findChildViewById(rootView, id);
        if (row == null) {
          break missingId;
        }
        // Both carousels look up the same pageIndicator id. Each gets its own indicator because
        // the search is limited to its row; a search from the root would find the same indicator
        // for both.
        id = R.id.pageIndicator;
        CircleIndicator2 indicator = ViewBindings.findChildViewById(row, id);
        if (indicator == null) {
          break missingId;
        }
        id = carouselIds[2 * i + 1];
        RecyclerView list = ViewBindings.findChildViewById(row, id);
        if (list == null) {
          break missingId;
        }
        // Carousels receive i itself, so 0 and 1, unlike the rows' i + 1.
        carousels[i] = new CarouselBinding(row, indicator, list, i);
      }

      // rows[0] and rows[1] fill allTransactionsWidget and balanceWidget, and the chart fills
      // torvaLioWidget. rows[2] fills topExpensesWidget, the carousels fill expenseInsightsWidget
      // and cashFlowWidget, and rows[3] and rows[4] fill plannedPaymentsWidget and budgetWidget.
      return new FragmentToolsWidgetBinding((ConstraintLayout) rootView, hiddenTrend, rows[0],
          rows[1], new ChartButtonBinding(chart, chartView, hiddenChart, 2), rows[2], carousels[0],
          carousels[1], rows[3], rows[4]);
    }
    // If a button is missing inside a row that was found, id holds the button's id, so the message
    // names the inner view rather than its container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
