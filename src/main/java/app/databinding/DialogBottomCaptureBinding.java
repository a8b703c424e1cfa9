// Binding for R.layout.dialog_bottom_capture (res/layout/dialog_bottom_capture.xml), with a field for each view its callers read.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.pellemex.expensemanager.R;

/**
 * Keeps the capture dialog's ConstraintLayout root and its three MaterialButtons. Every field is
 * final and set once in the constructor.
 */
public final class DialogBottomCaptureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnScan;

  @NonNull
  public final MaterialButton btnScanReceipt;

  @NonNull
  public final MaterialButton btnCancel;

  public DialogBottomCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnScan,
      @NonNull MaterialButton btnScanReceipt,
      @NonNull MaterialButton btnCancel) {
    this.rootView = rootView;
    this.btnScan = btnScan;
    this.btnScanReceipt = btnScanReceipt;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomCaptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The third argument is false, so the returned view is the dialog root, not parent. parent,
    // when given, only lends layout params.
    View root = inflater.inflate(R.layout.dialog_bottom_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomCaptureBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so after any break it identifies the missing button. A
    // missing btn_scan stops the block before btn_scan_receipt is searched.
    missingId: {
      id = R.id.btn_scan;
      MaterialButton btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.btn_scan_receipt;
      MaterialButton btnScanReceipt = ViewBindings.findChildViewById(rootView, id);
      if (btnScanReceipt == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Reached only when all three buttons were found. A root that is not a ConstraintLayout
      // throws ClassCastException.
      return new DialogBottomCaptureBinding((ConstraintLayout) rootView, btnScan, btnScanReceipt, btnCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying the resource name, never as a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
