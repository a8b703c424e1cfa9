// Binding for R.layout.amount_input (res/layout/amount_input.xml), with a field for each view its callers read.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.pellemex.expensemanager.R;

/**
 * Holds the amount form's fourteen child views, all required by bind. Five alias fields name some
 * of these views a second time.
 */
public final class AmountInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatImageView primaryIcon;

  @NonNull
  public final AppCompatImageView secondaryIcon;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final AppCompatTextView currencySymbolText;

  @NonNull
  public final TextInputEditText amountInput;

  @NonNull
  public final AppCompatTextView periodLabel;

  @NonNull
  public final AppCompatTextView statusLabel;

  @NonNull
  public final AppCompatTextView actionLabel;

  @NonNull
  public final AppCompatTextView noAccountsLabel;

  /**
   * This is the container of the account choices. It and accountChipGroup are two separate
   * required views.
   */
  @NonNull
  public final LinearLayout accountsLayout;

  @NonNull
  public final ChipGroup accountChipGroup;

  @NonNull
  public final AppCompatTextView showMoreText;

  @NonNull
  public final MaterialButton actionButton;

  /** The same view as {@link #accountChipGroup}, under the name other callers read. */
  public final ChipGroup chipGroup;

  /** The same view as {@link #periodLabel}, under the name other callers read. */
  public final AppCompatTextView budgetPeriodText;

  /** The same view as {@link #noAccountsLabel}, under the name other callers read. */
  public final AppCompatTextView budgetAccountEmptyText;

  /** The same view as {@link #currencySymbolText}, under the name other callers read. */
  public final AppCompatTextView w;

  /** The same view as {@link #amountInput}, under the name other callers read. */
  public final TextInputEditText d;

  /**
   * The parameters follow the order of bind's lookups. The constructor does no searching of its
   * own.
   */
  public AmountInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeIcon,
      @NonNull AppCompatImageView primaryIcon,
      @NonNull AppCompatImageView secondaryIcon,
      @NonNull TextInputEditText nameInput,
      @NonNull AppCompatTextView currencySymbolText,
      @NonNull TextInputEditText amountInput,
      @NonNull AppCompatTextView periodLabel,
      @NonNull AppCompatTextView statusLabel,
      @NonNull AppCompatTextView actionLabel,
      @NonNull AppCompatTextView noAccountsLabel,
      @NonNull LinearLayout accountsLayout,
      @NonNull ChipGroup accountChipGroup,
      @NonNull AppCompatTextView showMoreText,
      @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.primaryIcon = primaryIcon;
    this.secondaryIcon = secondaryIcon;
    this.nameInput = nameInput;
    this.currencySymbolText = currencySymbolText;
    this.amountInput = amountInput;
    this.periodLabel = periodLabel;
    this.statusLabel = statusLabel;
    this.actionLabel = actionLabel;
    this.noAccountsLabel = noAccountsLabel;
    this.accountsLayout = accountsLayout;
    this.accountChipGroup = accountChipGroup;
    this.showMoreText = showMoreText;
    this.actionButton = actionButton;
    // The aliases are assigned from the parameters and are final. Each alias and its source field
    // stay one object for the binding's lifetime.
    this.chipGroup = accountChipGroup;
    this.budgetPeriodText = periodLabel;
    this.budgetAccountEmptyText = noAccountsLabel;
    this.w = currencySymbolText;
    this.d = amountInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmountInputBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmountInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater sees the parent only to build layout parameters. Attaching happens in the next
    // step and needs a non-null parent.
    View root = inflater.inflate(R.layout.amount_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmountInputBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup. A break leaves it set to the first missing view's id, and
    // the views after it are not searched.
    missingId: {
      // Lookup order decides the error. If close_icon and action_button were both missing, only
      // close_icon would be reported.
      id = R.id.close_icon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.primary_icon;
      AppCompatImageView primaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (primaryIcon == null) {
        break missingId;
      }

      id = R.id.secondary_icon;
      AppCompatImageView secondaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondaryIcon == null) {
        break missingId;
      }

      id = R.id.name_input;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.currency_symbol_text;
      AppCompatTextView currencySymbolText = ViewBindings.findChildViewById(rootView, id);
      if (currencySymbolText == null) {
        break missingId;
      }

      id = R.id.amount_input;
      // amount_input is read as a TextInputEditText. A different view type under this id raises
      // ClassCastException rather than the missing-view error.
      TextInputEditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.period_label;
      AppCompatTextView periodLabel = ViewBindings.findChildViewById(rootView, id);
      if (periodLabel == null) {
        break missingId;
      }

      id = R.id.status_label;
      AppCompatTextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.action_label;
      AppCompatTextView actionLabel = ViewBindings.findChildViewById(rootView, id);
      if (actionLabel == null) {
        break missingId;
      }

      id = R.id.no_accounts_label;
      AppCompatTextView noAccountsLabel = ViewBindings.findChildViewById(rootView, id);
      if (noAccountsLabel == null) {
        break missingId;
      }

      id = R.id.accounts_layout;
      // accounts_layout is read as a LinearLayout, so the layout must keep that type for this id.
      LinearLayout accountsLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountsLayout == null) {
        break missingId;
      }

      id = R.id.account_chip_group;
      // The chip group is assigned both here and to the chipGroup alias. A layout change to this
      // id affects both names.
      ChipGroup accountChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (accountChipGroup == null) {
        break missingId;
      }

      id = R.id.show_more_text;
      AppCompatTextView showMoreText = ViewBindings.findChildViewById(rootView, id);
      if (showMoreText == null) {
        break missingId;
      }

      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A different root type fails here, after every child
      // was already found.
      return new AmountInputBinding((ConstraintLayout) rootView, closeIcon, primaryIcon, secondaryIcon, nameInput, currencySymbolText, amountInput, periodLabel, statusLabel, actionLabel, noAccountsLabel, accountsLayout, accountChipGroup, showMoreText, actionButton);
    }
    // Only a break reaches this line. getResourceName gives the full name, so a missing chip group
    // yields a message ending in id/account_chip_group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
