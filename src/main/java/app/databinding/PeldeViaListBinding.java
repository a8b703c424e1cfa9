// Binding for R.layout.pelde_via_list (res/layout/pelde_via_list.xml), with a field for each view its callers read.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.pellemex.expensemanager.R;

/**
 * Binding for a layout with a header row (dashboard icon, title, options), a category icon with
 * eight text views, and two RecyclerViews. rootLayout is the root itself, not a separate child.
 */
public final class PeldeViaListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView ivDashboard;

  @NonNull
  public final AppCompatTextView tvHeaderTitle;

  @NonNull
  public final AppCompatImageView ivOptions;

  @NonNull
  public final ShapeableImageView ivCategoryIcon;

  @NonNull
  public final AppCompatTextView tvPaymentTitle;

  @NonNull
  public final AppCompatTextView tvPaymentName;

  @NonNull
  public final AppCompatTextView tvCategoryName;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvSchedule;

  @NonNull
  public final AppCompatTextView tvPaymentMethod;

  @NonNull
  public final AppCompatTextView tvLabels;

  @NonNull
  public final AppCompatTextView tvNote;

  /**
   * Despite its name this field is a RecyclerView, matching the type that bind assigns from
   * auto_complete_input2.
   */
  @NonNull
  public final RecyclerView autoCompleteInput2;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Takes sixteen views in a fixed order. bind passes them in the same order it looks them up,
   * with rootView filling both of the first two slots.
   */
  public PeldeViaListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView ivDashboard,
      @NonNull AppCompatTextView tvHeaderTitle,
      @NonNull AppCompatImageView ivOptions,
      @NonNull ShapeableImageView ivCategoryIcon,
      @NonNull AppCompatTextView tvPaymentTitle,
      @NonNull AppCompatTextView tvPaymentName,
      @NonNull AppCompatTextView tvCategoryName,
      @NonNull AppCompatTextView tvAmount,
      @NonNull AppCompatTextView tvSchedule,
      @NonNull AppCompatTextView tvPaymentMethod,
      @NonNull AppCompatTextView tvLabels,
      @NonNull AppCompatTextView tvNote,
      @NonNull RecyclerView autoCompleteInput2,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.ivDashboard = ivDashboard;
    this.tvHeaderTitle = tvHeaderTitle;
    this.ivOptions = ivOptions;
    this.ivCategoryIcon = ivCategoryIcon;
    this.tvPaymentTitle = tvPaymentTitle;
    this.tvPaymentName = tvPaymentName;
    this.tvCategoryName = tvCategoryName;
    this.tvAmount = tvAmount;
    this.tvSchedule = tvSchedule;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvLabels = tvLabels;
    this.tvNote = tvNote;
    this.autoCompleteInput2 = autoCompleteInput2;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeldeViaListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must place getRoot() in a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeldeViaListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent false makes the inflater return the new root rather than the parent; the
    // optional addView afterwards keeps bind's argument the inflated view.
    View root = inflater.inflate(R.layout.pelde_via_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeldeViaListBinding bind(@NonNull View rootView) {
    // id is reassigned before each of the fourteen lookups, so the error path can name whichever
    // one was missing.
    int id;
    missingId: {
      // The header views are checked first. A layout missing both iv_dashboard and rv_list reports
      // only iv_dashboard.
      id = R.id.iv_dashboard;
      AppCompatImageView ivDashboard = ViewBindings.findChildViewById(rootView, id);
      if (ivDashboard == null) {
        break missingId;
      }

      id = R.id.tv_header_title;
      AppCompatTextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.iv_options;
      AppCompatImageView ivOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivOptions == null) {
        break missingId;
      }

      id = R.id.iv_category_icon;
      // The generic result is cast to ShapeableImageView on assignment. If iv_category_icon is
      // some other view class, this throws ClassCastException rather than breaking to the
      // missing-id path.
      ShapeableImageView ivCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryIcon == null) {
        break missingId;
      }

      id = R.id.tv_payment_title;
      AppCompatTextView tvPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentTitle == null) {
        break missingId;
      }

      id = R.id.tv_payment_name;
      AppCompatTextView tvPaymentName = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentName == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      AppCompatTextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_schedule;
      AppCompatTextView tvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedule == null) {
        break missingId;
      }

      id = R.id.tv_payment_method;
      AppCompatTextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_labels;
      AppCompatTextView tvLabels = ViewBindings.findChildViewById(rootView, id);
      if (tvLabels == null) {
        break missingId;
      }

      id = R.id.tv_note;
      AppCompatTextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.auto_complete_input2;
      // Assigned to a RecyclerView variable, so the view with this id must be a RecyclerView or a
      // subclass, or the cast fails here.
      RecyclerView autoCompleteInput2 = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteInput2 == null) {
        break missingId;
      }

      // This is the last check; passing it means all fourteen child views were found.
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // rootView is cast twice, for the root and for rootLayout. Both casts must hold, or
      // construction fails before any field is set.
      return new PeldeViaListBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, ivDashboard, tvHeaderTitle, ivOptions, ivCategoryIcon, tvPaymentTitle, tvPaymentName, tvCategoryName, tvAmount, tvSchedule, tvPaymentMethod, tvLabels, tvNote, autoCompleteInput2, rvList);
    }
    // For example, if tv_schedule is absent, the eight lookups before it succeed, id is left at
    // R.id.tv_schedule, and the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
