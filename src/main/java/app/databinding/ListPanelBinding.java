/*
 * Inflates a list panel with a RelativeLayout root, an action button, three icons and a
 * RecyclerView. inflate checks six children by id in a fixed order, including a ConstraintLayout
 * header that must exist, and throws NullPointerException with the resource name of the first
 * missing one. The binding is built only after every lookup succeeds, so a returned binding has
 * all five child fields set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListPanelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final AppCompatImageView iconStart;

  @NonNull
  public final AppCompatImageView iconEnd;

  @NonNull
  public final AppCompatImageView iconMore;

  @NonNull
  public final RecyclerView list;

  public ListPanelBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton actionButton,
      @NonNull AppCompatImageView iconStart, @NonNull AppCompatImageView iconEnd,
      @NonNull AppCompatImageView iconMore, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.iconMore = iconMore;
    this.list = list;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The root is not attached to parent; parent only shapes the layout parameters and may be
    // null.
    View root = inflater.inflate(2131558459, parent, false);
    int viewId;
    MaterialButton actionButton;
    AppCompatImageView iconStart, iconEnd, iconMore;
    RecyclerView list;
    // Breaking out leaves viewId on the failing id: if the header is missing, the message names
    // the header's id even though the button was found first.
    missingId: {
      viewId = 2131362036;
      actionButton = (MaterialButton) ViewBindings.findChildViewById(root, viewId);
      if (actionButton == null) {
        break missingId;
      }

      viewId = 2131362144;
      ConstraintLayout header = (ConstraintLayout) ViewBindings.findChildViewById(root, viewId);
      if (header == null) {
        break missingId;
      }

      viewId = 2131362435;
      iconStart = (AppCompatImageView) ViewBindings.findChildViewById(root, viewId);
      if (iconStart == null) {
        break missingId;
      }

      viewId = 2131362441;
      iconEnd = (AppCompatImageView) ViewBindings.findChildViewById(root, viewId);
      if (iconEnd == null) {
        break missingId;
      }

      viewId = 2131362506;
      iconMore = (AppCompatImageView) ViewBindings.findChildViewById(root, viewId);
      if (iconMore == null) {
        break missingId;
      }

      viewId = 2131362842;
      list = (RecyclerView) ViewBindings.findChildViewById(root, viewId);
      if (list == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws ClassCastException after all
      // lookups pass.
      return new ListPanelBinding((RelativeLayout) root, actionButton, iconStart, iconEnd, iconMore,
          list);
    }
    // getResourceName maps the numeric id to its full resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
  }
}
