// Binding for R.layout.report (res/layout/report.xml), with a field for each view its callers read.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pellemex.expensemanager.R;

/**
 * Binds twelve named child views of the report layout plus the root: three header icons, three
 * totals, and for income and for expense a subtotal text, a RecyclerView and an ...Empty text.
 */
public final class ReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatImageView filterButton;

  @NonNull
  public final AppCompatImageView sortButton;

  @NonNull
  public final AppCompatTextView netTotal;

  @NonNull
  public final AppCompatTextView incomeTotal;

  @NonNull
  public final AppCompatTextView expenseTotal;

  @NonNull
  public final AppCompatTextView incomeSubtotal;

  @NonNull
  public final RecyclerView incomeList;

  @NonNull
  public final AppCompatTextView incomeEmpty;

  @NonNull
  public final AppCompatTextView expenseSubtotal;

  @NonNull
  public final RecyclerView expenseList;

  @NonNull
  public final AppCompatTextView expenseEmpty;

  /**
   * Takes views already found and checks none of them, so a direct caller that skips bind must
   * supply every view itself.
   */
  public ReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIcon,
      @NonNull AppCompatImageView filterButton,
      @NonNull AppCompatImageView sortButton,
      @NonNull AppCompatTextView netTotal,
      @NonNull AppCompatTextView incomeTotal,
      @NonNull AppCompatTextView expenseTotal,
      @NonNull AppCompatTextView incomeSubtotal,
      @NonNull RecyclerView incomeList,
      @NonNull AppCompatTextView incomeEmpty,
      @NonNull AppCompatTextView expenseSubtotal,
      @NonNull RecyclerView expenseList,
      @NonNull AppCompatTextView expenseEmpty) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.filterButton = filterButton;
    this.sortButton = sortButton;
    this.netTotal = netTotal;
    this.incomeTotal = incomeTotal;
    this.expenseTotal = expenseTotal;
    this.incomeSubtotal = incomeSubtotal;
    this.incomeList = incomeList;
    this.incomeEmpty = incomeEmpty;
    this.expenseSubtotal = expenseSubtotal;
    this.expenseList = expenseList;
    this.expenseEmpty = expenseEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, which leaves the root's XML layout params unapplied
    // until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach false so the returned view is the report root that bind casts to
    // ConstraintLayout; a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups run in field order; the first missing view breaks out of the block with id
    // naming it, and later lookups are skipped. For example, if income_list is absent, backIcon
    // through incomeSubtotal are found, the eighth lookup fails, and the exception names
    // income_list.
    missingId: {
      id = R.id.back_icon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.filter_button;
      AppCompatImageView filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.sort_button;
      AppCompatImageView sortButton = ViewBindings.findChildViewById(rootView, id);
      if (sortButton == null) {
        break missingId;
      }

      id = R.id.net_total;
      // Totals are looked up after the three icons; because id is reassigned before each call, a
      // failure here reports net_total, income_total or expense_total, never an earlier icon.
      AppCompatTextView netTotal = ViewBindings.findChildViewById(rootView, id);
      if (netTotal == null) {
        break missingId;
      }

      id = R.id.income_total;
      AppCompatTextView incomeTotal = ViewBindings.findChildViewById(rootView, id);
      if (incomeTotal == null) {
        break missingId;
      }

      id = R.id.expense_total;
      AppCompatTextView expenseTotal = ViewBindings.findChildViewById(rootView, id);
      if (expenseTotal == null) {
        break missingId;
      }

      id = R.id.income_subtotal;
      AppCompatTextView incomeSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (incomeSubtotal == null) {
        break missingId;
      }

      // The income list sits between its subtotal and its empty text in lookup order, and the
      // expense group repeats that same subtotal, list, empty order.
      id = R.id.income_list;
      RecyclerView incomeList = ViewBindings.findChildViewById(rootView, id);
      if (incomeList == null) {
        break missingId;
      }

      id = R.id.income_empty;
      AppCompatTextView incomeEmpty = ViewBindings.findChildViewById(rootView, id);
      if (incomeEmpty == null) {
        break missingId;
      }

      id = R.id.expense_subtotal;
      AppCompatTextView expenseSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (expenseSubtotal == null) {
        break missingId;
      }

      id = R.id.expense_list;
      RecyclerView expenseList = ViewBindings.findChildViewById(rootView, id);
      if (expenseList == null) {
        break missingId;
      }

      id = R.id.expense_empty;
      AppCompatTextView expenseEmpty = ViewBindings.findChildViewById(rootView, id);
      if (expenseEmpty == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if the
      // root is another layout type.
      return new ReportBinding((ConstraintLayout) rootView, backIcon, filterButton, sortButton, netTotal, incomeTotal, expenseTotal, incomeSubtotal, incomeList, incomeEmpty, expenseSubtotal, expenseList, expenseEmpty);
    }
    // getResourceName turns the int ID into a package:type/name string for the message; it throws
    // Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
