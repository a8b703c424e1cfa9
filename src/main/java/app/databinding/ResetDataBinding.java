// Binding for R.layout.reset_data (res/layout/reset_data.xml), with a field for each view its callers read.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.pellemex.expensemanager.R;

/**
 * Binds R.layout.reset_data from six lookups, then exposes those same view objects again under
 * further field names. Several public fields therefore share one view, and a change made through
 * one name shows through all of them.
 */
public final class ResetDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final MaterialCheckBox cbEraseHistory;

  @NonNull
  public final MaterialCheckBox cbStartFresh;

  @NonNull
  public final MaterialCheckBox cbFullWipeOut;

  @NonNull
  public final AppCompatTextView linkText;

  /** The reset screen's names for the boxes: everything (and log out), transactions. */
  @NonNull
  public final MaterialCheckBox checkAll;

  /**
   * Set to the same view as cbFullWipeOut and checkAll, so checking the box through any of the
   * three names checks it for all three.
   */
  @NonNull
  public final MaterialCheckBox logOutCheckBox;

  /**
   * This is the cbEraseHistory view under another name.
   */
  @NonNull
  public final MaterialCheckBox checkTransactions;

  @NonNull
  public final MaterialButton resetButton;

  /** The screen's names for its back row, its three option rows and the option texts it colours. */
  public final AppCompatImageView resetRow;

  public final MaterialCheckBox optionRowA;

  public final MaterialCheckBox optionRowB;

  public final MaterialCheckBox optionRowC;

  /**
   * The six text fields give each box two names: A and B are cbEraseHistory, C and D cbStartFresh,
   * E and F cbFullWipeOut. A MaterialCheckBox is a TextView, so no cast is needed.
   */
  public final android.widget.TextView colorTextA;

  public final android.widget.TextView colorTextB;

  public final android.widget.TextView colorTextC;

  public final android.widget.TextView colorTextD;

  public final android.widget.TextView colorTextE;

  public final android.widget.TextView colorTextF;

  /**
   * Takes only the six looked-up views plus the root and fills every other field from them, so
   * nothing here can be null when bind is the caller.
   */
  public ResetDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIcon,
      @NonNull MaterialCheckBox cbEraseHistory,
      @NonNull MaterialCheckBox cbStartFresh,
      @NonNull MaterialCheckBox cbFullWipeOut,
      @NonNull AppCompatTextView linkText,
      @NonNull MaterialButton resetButton) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.cbEraseHistory = cbEraseHistory;
    this.cbStartFresh = cbStartFresh;
    this.cbFullWipeOut = cbFullWipeOut;
    // checkAll and logOutCheckBox are not separate boxes; both point at the full-wipe-out
    // checkbox.
    this.checkAll = cbFullWipeOut;
    this.logOutCheckBox = cbFullWipeOut;
    this.checkTransactions = cbEraseHistory;
    this.linkText = linkText;
    this.resetButton = resetButton;
    // resetRow is the back icon view itself.
    this.resetRow = backIcon;
    this.optionRowA = cbEraseHistory;
    this.optionRowB = cbStartFresh;
    this.optionRowC = cbFullWipeOut;
    this.colorTextA = cbEraseHistory;
    this.colorTextB = cbEraseHistory;
    this.colorTextC = cbStartFresh;
    this.colorTextD = cbStartFresh;
    this.colorTextE = cbFullWipeOut;
    this.colorTextF = cbFullWipeOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets false, so the parent only supplies layout params; the addView below
    // attaches the root, and attachToParent true with a null parent throws NullPointerException
    // there.
    View root = inflater.inflate(R.layout.reset_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetDataBinding bind(@NonNull View rootView) {
    // Each lookup assigns id first, so a break leaves id on the first view that could not be
    // found.
    int id;
    missingId: {
      id = R.id.back_icon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.cb_erase_history;
      MaterialCheckBox cbEraseHistory = ViewBindings.findChildViewById(rootView, id);
      if (cbEraseHistory == null) {
        break missingId;
      }

      id = R.id.cb_start_fresh;
      MaterialCheckBox cbStartFresh = ViewBindings.findChildViewById(rootView, id);
      if (cbStartFresh == null) {
        break missingId;
      }

      id = R.id.cb_full_wipe_out;
      MaterialCheckBox cbFullWipeOut = ViewBindings.findChildViewById(rootView, id);
      if (cbFullWipeOut == null) {
        break missingId;
      }

      id = R.id.link_text;
      AppCompatTextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = R.id.reset_button;
      MaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ResetDataBinding((ConstraintLayout) rootView, backIcon, cbEraseHistory, cbStartFresh, cbFullWipeOut, linkText, resetButton);
    }
    // Lookups run back_icon, the three boxes, link_text, then reset_button; only the first missing
    // one in that order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
