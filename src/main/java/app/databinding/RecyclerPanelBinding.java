/*
 * Inflates or adopts a panel whose RelativeLayout root holds a close icon and a RecyclerView.
 * inflate creates the panel layout, optionally attaches it to parent and passes it to bind. bind
 * looks up the two children by generated R ids and throws NullPointerException naming the first
 * that is missing.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pellemex.expensemanager.R;

/**
 * Panel binding with an closeIcon above a recyclerView. The constructor assigns fields unchanged; the non-null
 * annotations state the contract without checking it.
 */
public final class RecyclerPanelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final RecyclerView recyclerView;

  public RecyclerPanelBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView closeIcon,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * A true attachToParent requires a non-null parent; bind always sees the panel root because the
   * view is inflated unattached first.
   */
  @NonNull
  public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerPanelBinding bind(@NonNull View rootView) {
    int id;
    // If the close icon is missing, id still holds R.id.closeIcon at the break and the recycler is
    // never looked up.
    missingId: {
      id = R.id.closeIcon;
      AppCompatImageView closeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // Throws ClassCastException if the root is not a RelativeLayout.
      return new RecyclerPanelBinding((RelativeLayout) rootView, closeIcon, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
