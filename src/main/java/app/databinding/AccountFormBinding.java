// Binding for R.layout.account_form (res/layout/account_form.xml), with a field for each view its callers read.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.pellemex.expensemanager.R;

/**
 * bind requires six child views. edtAccountName and inputField are the same text field under two
 * names, both set from the single inputField parameter.
 */
public final class AccountFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnSave;

  /** The account name field (TaskRunner kind 7 focuses it as inputField). */
  @NonNull
  public final TextInputEditText edtAccountName;

  /**
   * Same object as edtAccountName, so focusing or editing through either name acts on the one
   * field.
   */
  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final TextView txtAccountType;

  @NonNull
  public final TextView txtBalance;

  @NonNull
  public final TextView txtCurrency;

  /**
   * There is no separate parameter for edtAccountName; the constructor fills it from inputField as
   * well.
   */
  public AccountFormBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull Button btnSave, @NonNull TextInputEditText inputField,
      @NonNull TextView txtAccountType, @NonNull TextView txtBalance,
      @NonNull TextView txtCurrency) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.edtAccountName = inputField;
    this.inputField = inputField;
    this.txtAccountType = txtAccountType;
    this.txtBalance = txtBalance;
    this.txtCurrency = txtCurrency;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching the view. A non-null parent still supplies
    // layout params, and the view is added below only when attachToParent is set.
    View root = inflater.inflate(R.layout.account_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks btn_back, btn_save, input_field, txt_account_type, txt_balance and txt_currency in that
   * order. The first one missing is the one named in the exception, because id is set before each
   * lookup.
   */
  @NonNull
  public static AccountFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.input_field;
      TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.txt_account_type;
      TextView txtAccountType = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountType == null) {
        break missingId;
      }

      id = R.id.txt_balance;
      TextView txtBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtBalance == null) {
        break missingId;
      }

      id = R.id.txt_currency;
      TextView txtCurrency = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrency == null) {
        break missingId;
      }

      // Reached only when all six views exist. The cast throws ClassCastException if the layout's
      // top view is not a LinearLayout.
      return new AccountFormBinding((LinearLayout) rootView, btnBack, btnSave, inputField,
          txtAccountType, txtBalance, txtCurrency);
    }
    // Runs only after a break. getResourceName turns the failed id into a package:type/name string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
