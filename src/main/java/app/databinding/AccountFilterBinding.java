// Binding for R.layout.account_filter (res/layout/account_filter.xml), with a field for each view its callers read.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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
 * Holds the twelve views that bind finds under the root. The public constructor checks nothing
 * itself, so bind is the path that makes sure each view exists. chipGroup, filterText,
 * searchInput, u and d are second names for five of those views, not extra views, so a change made
 * through either name shows on the same widget.
 */
public final class AccountFilterBinding implements ViewBinding {
  /**
   * The layout's top view, which getRoot returns as the whole inflated layout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final ChipGroup accountChipGroup;

  @NonNull
  public final TextInputEditText amountInput;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatImageView accountArrow;

  @NonNull
  public final ConstraintLayout accountsLayout;

  @NonNull
  public final AppCompatTextView accountText;

  @NonNull
  public final AppCompatTextView periodText;

  @NonNull
  public final AppCompatTextView moreText;

  @NonNull
  public final AppCompatTextView amountHint;

  /** The same view as {@link #accountChipGroup}, under the name other callers read. */
  public final ChipGroup chipGroup;

  /** The same view as {@link #moreText}, under the name other callers read. */
  public final AppCompatTextView filterText;

  /** The same view as {@link #nameInput}, under the name other callers read. */
  public final TextInputEditText searchInput;

  /**
   * Same object as amountHint, assigned once in the constructor.
   */
  public final AppCompatTextView u;
  /**
   * Same object as amountInput, assigned once in the constructor.
   */
  public final TextInputEditText d;

  /**
   * Takes the twelve views in the order bind finds them. The alias fields get no parameters of
   * their own and are filled from accountChipGroup, moreText, nameInput, amountHint and
   * amountInput.
   */
  public AccountFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton saveButton,
      @NonNull ChipGroup accountChipGroup,
      @NonNull TextInputEditText amountInput,
      @NonNull TextInputEditText nameInput,
      @NonNull AppCompatImageView backButton,
      @NonNull AppCompatImageView closeButton,
      @NonNull AppCompatImageView accountArrow,
      @NonNull ConstraintLayout accountsLayout,
      @NonNull AppCompatTextView accountText,
      @NonNull AppCompatTextView periodText,
      @NonNull AppCompatTextView moreText,
      @NonNull AppCompatTextView amountHint) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.accountChipGroup = accountChipGroup;
    this.amountInput = amountInput;
    this.nameInput = nameInput;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.accountArrow = accountArrow;
    this.accountsLayout = accountsLayout;
    this.accountText = accountText;
    this.periodText = periodText;
    this.moreText = moreText;
    this.amountHint = amountHint;
    // Aliases are set from the same parameters as their primary fields. All fields are final, so
    // each alias stays paired with its primary view for the life of the binding.
    this.chipGroup = accountChipGroup;
    this.filterText = moreText;
    this.searchInput = nameInput;
    this.u = amountHint;
    this.d = amountInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until it is added
   * somewhere.
   */
  @NonNull
  public static AccountFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching the view, while a non-null parent is still
    // used to build matching layout params. Attaching is done by hand below, and only when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.account_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the new tree the same way as a view inflated anywhere else.
    return bind(root);
  }

  /**
   * Looks up each required view by ID in a fixed order and stops at the first one missing. For
   * example, a layout without periodText or amountHint fails on R.id.periodText, because
   * periodText is checked first.
   */
  @NonNull
  public static AccountFilterBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it still holds the ID that failed. The
    // code after the block turns it into a resource name for the message.
    missingId: {
      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.accountChipGroup;
      ChipGroup accountChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (accountChipGroup == null) {
        break missingId;
      }

      id = R.id.amountInput;
      TextInputEditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.nameInput;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.accountArrow;
      AppCompatImageView accountArrow = ViewBindings.findChildViewById(rootView, id);
      if (accountArrow == null) {
        break missingId;
      }

      id = R.id.accountsLayout;
      ConstraintLayout accountsLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountsLayout == null) {
        break missingId;
      }

      id = R.id.accountText;
      AppCompatTextView accountText = ViewBindings.findChildViewById(rootView, id);
      if (accountText == null) {
        break missingId;
      }

      id = R.id.periodText;
      AppCompatTextView periodText = ViewBindings.findChildViewById(rootView, id);
      if (periodText == null) {
        break missingId;
      }

      id = R.id.moreText;
      AppCompatTextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.amountHint;
      AppCompatTextView amountHint = ViewBindings.findChildViewById(rootView, id);
      if (amountHint == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view. The cast throws ClassCastException if
      // the layout's top view is not a RelativeLayout.
      return new AccountFilterBinding((RelativeLayout) rootView, saveButton, accountChipGroup, amountInput, nameInput, backButton, closeButton, accountArrow, accountsLayout, accountText, periodText, moreText, amountHint);
    }
    // Runs only after a break. getResourceName gives the full package:type/name form, so the
    // message names the exact missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
