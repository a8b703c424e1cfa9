// One binding class for the coupon dialog (built by DialogFactory from R.layout.coupon_code, kind 1) and the slide, repeat-interval and schedule rows (inflate and bind, kind 0, R.layout.coupon_code_v0). Fields a kind does not fill stay null.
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
import com.google.android.material.textfield.TextInputEditText;
import com.pellemex.expensemanager.R;

/**
 * Serves two layouts, with kind telling which fields are filled: 1 for the dialog made through the
 * public constructor and 0 for rows made by bind. Fields of the other kind are null, so readers
 * check kind before using them.
 */
public final class CouponCodeBinding implements ViewBinding {
  /**
   * Set to 1 or 0 by the two constructors and never changed afterwards.
   */
  public final int kind;

  /**
   * Typed as ViewGroup so it can hold either the ConstraintLayout passed for kind 1 or the
   * ViewGroup that bind casts for kind 0.
   */
  @NonNull
  private final ViewGroup rootView;

  /** Kind 1. */
  public final MaterialButton submitBtn;

  /** Kind 1. */
  public final TextInputEditText etCoupon;

  /** Kind 1: the code field, under the name the submit listener reads. */
  public final View edtEnterCouponCode;

  /** Kind 1. */
  public final AppCompatImageView closeButton;

  /**
   * Kind 0 only, filled from R.id.image; null for kind 1.
   */
  public final AppCompatImageView image;

  /** The interval label. */
  public final View c;

  /**
   * Kind 0 only, filled from R.id.date_text; null for kind 1.
   */
  public final AppCompatTextView dateText;

  /**
   * Kind 0 only, filled from R.id.schedule_text; null for kind 1.
   */
  public final AppCompatTextView scheduleText;

  /** Kind 1, the coupon dialog. */
  public CouponCodeBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton p0, @NonNull TextInputEditText p1, @NonNull AppCompatImageView p2) {
    this.kind = 1;
    this.rootView = rootView;
    this.submitBtn = p0;
    this.etCoupon = p1;
    // etCoupon and edtEnterCouponCode hold the same view, one typed as TextInputEditText and the
    // other as a plain View.
    this.edtEnterCouponCode = p1;
    this.closeButton = p2;
    // Each final field must be assigned in every constructor, so the kind 0 fields are set to null
    // explicitly.
    this.image = null;
    this.c = null;
    this.dateText = null;
    this.scheduleText = null;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // This overload does not attach even when a parent is given; the parent only supplies layout
    // params.
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static CouponCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Every inflate overload ends here with coupon_code_v0, so inflating yields a kind 0 binding,
    // never kind 1.
    View root = inflater.inflate(R.layout.coupon_code_v0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds kind 0, the R.layout.coupon_code_v0 row. */
  @NonNull
  public static CouponCodeBinding bind(@NonNull View rootView) {
    int id;
    // Looks up image, interval_text, date_text and schedule_text in that order and breaks out at
    // the first null.
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.interval_text;
      // Kept as a plain View, so any view type carrying this id is accepted.
      View c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.date_text;
      AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.schedule_text;
      AppCompatTextView scheduleText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleText == null) {
        break missingId;
      }

      // Only a ViewGroup cast is needed here, whereas the kind 1 constructor takes a
      // ConstraintLayout.
      return new CouponCodeBinding((ViewGroup) rootView, image, c, dateText, scheduleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Private, so kind 0 instances come only from bind.
   */
  private CouponCodeBinding(@NonNull ViewGroup rootView, @NonNull AppCompatImageView image, @NonNull View c, @NonNull AppCompatTextView dateText, @NonNull AppCompatTextView scheduleText) {
    this.kind = 0;
    this.rootView = rootView;
    this.submitBtn = null;
    this.etCoupon = null;
    this.edtEnterCouponCode = null;
    this.closeButton = null;
    this.image = image;
    this.c = c;
    this.dateText = dateText;
    this.scheduleText = scheduleText;
  }
}
