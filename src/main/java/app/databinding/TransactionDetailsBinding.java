// Binding for R.layout.transaction_details (res/layout/transaction_details.xml), with a field for each view its callers read.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.pellemex.expensemanager.R;

/**
 * Holds the LinearLayout root and seven views; bind finds all seven before constructing, so each
 * field is non-null on a binding it returns.
 */
public final class TransactionDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the view with ID profile_card_binding_0306, not from an ID named icon.
   */
  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final AppCompatTextView tvAction;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Filled from the view with ID titleText_RecyclerCardBinding, so the field name and the layout
   * ID differ.
   */
  @NonNull
  public final AppCompatTextView amount;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatTextView transactionCategoryTxt;

  /**
   * Stores its arguments without checks; bind supplies views it has already found.
   */
  public TransactionDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView icon,
      @NonNull AppCompatTextView tvAction,
      @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView amount,
      @NonNull AppCompatTextView date,
      @NonNull AppCompatTextView transactionCategoryTxt) {
    this.rootView = rootView;
    this.icon = icon;
    this.tvAction = tvAction;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.amount = amount;
    this.date = date;
    this.transactionCategoryTxt = transactionCategoryTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the call returns this layout's root rather than parent; parent still
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.transaction_details, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in constructor order and the first missing view ends the block, so only that one
    // is reported; with both tvTitle and date absent, the message names tvTitle.
    missingId: {
      id = R.id.profile_card_binding_0306;
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvAction;
      AppCompatTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.titleText_RecyclerCardBinding;
      AppCompatTextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.transactionCategoryTxt;
      AppCompatTextView transactionCategoryTxt = ViewBindings.findChildViewById(rootView, id);
      if (transactionCategoryTxt == null) {
        break missingId;
      }

      // The unchecked cast requires the layout root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new TransactionDetailsBinding((LinearLayout) rootView, icon, tvAction, tvDescription, tvTitle, amount, date, transactionCategoryTxt);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing date view is
    // reported with a name ending in :id/date; an ID the resources don't know would throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
