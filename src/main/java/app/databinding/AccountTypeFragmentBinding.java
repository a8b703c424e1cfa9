// Binding for R.layout.account_type_fragment (res/layout/account_type_fragment.xml), with a field for each view its callers read.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pellemex.expensemanager.R;

/**
 * Holds the four views of the account-type fragment layout that callers use, plus its
 * ConstraintLayout root.
 */
public final class AccountTypeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout emptyView;

  public AccountTypeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIcon,
      @NonNull LinearLayout listContainer,
      @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout emptyView) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountTypeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller adds the returned root itself, and the root gets
    // LayoutParams only then.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountTypeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies LayoutParams here. Attaching is done below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.account_type_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountTypeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on break it names the first missing view, checked in the
    // order back_icon, list_container, recycler_view, empty_view.
    missingId: {
      id = R.id.back_icon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.list_container;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Reached only when all four views were found. The root must be a ConstraintLayout for the
      // cast to succeed.
      return new AccountTypeFragmentBinding((ConstraintLayout) rootView, backIcon, listContainer, recyclerView, emptyView);
    }
    // Resource name of the missing id, used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure throws a NullPointerException instead of returning null, so bind never returns a
    // binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
