// Binding for the settings screen R.layout.settings: the back and premium icons and its three
// sections, each bound to its row layouts.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pellemex.expensemanager.R;

/**
 * Binds R.layout.settings. Instead of inflating child layouts, it looks up fourteen
 * ConstraintLayouts in the settings tree and wraps them in three nested bindings built directly
 * from those views.
 */
public final class SettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView premiumIcon;

  /**
   * sectionGeneral and sectionAccount are both GridCellBinding, built from different views and
   * passed 0 and 1 as the last argument.
   */
  @NonNull
  public final GridCellBinding sectionGeneral;

  @NonNull
  public final GridCellBinding sectionAccount;

  /** The rows section, a kind 8 {@link AccountRowBinding}. */
  @NonNull
  public final AccountRowBinding sectionRows;

  /**
   * Stores the given nested bindings; their views must already belong to rootView's tree.
   */
  public SettingsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView backButton,
      @NonNull AppCompatImageView premiumIcon, @NonNull GridCellBinding sectionGeneral,
      @NonNull GridCellBinding sectionAccount, @NonNull AccountRowBinding sectionRows) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.premiumIcon = premiumIcon;
    this.sectionGeneral = sectionGeneral;
    this.sectionAccount = sectionAccount;
    this.sectionRows = sectionRows;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets false, and the addView below does the attaching; attachToParent true with
    // a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Each array lists a section's container id first and then its row ids, in the order the
    // nested constructors take them. generalIds and accountIds hold four ids each, and rowIds
    // holds six.
    int[] generalIds = {R.id.section_general, R.id.general_layout_first,
        R.id.general_layout_third, R.id.general_layout_fourth};
    int[] accountIds = {R.id.section_account, R.id.account_layout_first,
        R.id.account_layout_second, R.id.account_layout_third};
    int[] rowIds = {R.id.section_rows, R.id.rows_layout_first, R.id.rows_layout_second,
        R.id.rows_layout_third, R.id.contact_us, R.id.rows_layout_fifth};
    // Every lookup, including those in the loops, assigns id first, so a break leaves id on the
    // missing view.
    int id;
    missingId: {
      id = R.id.back_button;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.premium_icon;
      AppCompatImageView premiumIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumIcon == null) {
        break missingId;
      }

      // The loop stops at the first missing view. Any view with one of these ids that is not a
      // ConstraintLayout fails the array assignment with ClassCastException.
      ConstraintLayout[] general = new ConstraintLayout[generalIds.length];
      for (int i = 0; i < general.length; i++) {
        id = generalIds[i];
        general[i] = ViewBindings.findChildViewById(rootView, id);
        if (general[i] == null) {
          break missingId;
        }
      }

      ConstraintLayout[] account = new ConstraintLayout[accountIds.length];
      for (int i = 0; i < account.length; i++) {
        id = accountIds[i];
        account[i] = ViewBindings.findChildViewById(rootView, id);
        if (account[i] == null) {
          break missingId;
        }
      }

      // rowIds includes R.id.contact_us at index 4, so it becomes the fifth argument to
      // AccountRowBinding.
      ConstraintLayout[] rows = new ConstraintLayout[rowIds.length];
      for (int i = 0; i < rows.length; i++) {
        id = rowIds[i];
        rows[i] = ViewBindings.findChildViewById(rootView, id);
        if (rows[i] == null) {
          break missingId;
        }
      }

      // Index 0 of each array is the section container, and the remaining entries follow the array
      // order. The trailing 0, 1 and 8 are passed as given.
      return new SettingsBinding((ConstraintLayout) rootView, backButton, premiumIcon,
          new GridCellBinding(general[0], general[1], general[2], general[3], 0),
          new GridCellBinding(account[0], account[1], account[2], account[3], 1),
          new AccountRowBinding(rows[0], rows[1], rows[2], rows[3], rows[4], rows[5], 8));
    }
    // Lookups run back_button, premium_icon, then the general, account and row ids in array order;
    // the first one missing in that order is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
