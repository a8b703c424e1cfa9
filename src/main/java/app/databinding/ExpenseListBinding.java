// Binding for R.layout.expense_list (res/layout/expense_list.xml), with a field for each view its callers read.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.pellemex.expensemanager.R;

/**
 * Binds R.layout.expense_list, whose root must be a RelativeLayout. bind resolves six child views,
 * and the binding holds them alongside that root.
 */
public final class ExpenseListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed MaterialButton, so the element under back_button must be that class or a subclass, or
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final TextInputEditText filterView;

  @NonNull
  public final AppCompatImageView icon1;

  @NonNull
  public final LinearLayout listLayout;

  /**
   * Found under R.id.payee_list. The binding only exposes it; adapters and layout managers are
   * attached by callers.
   */
  @NonNull
  public final RecyclerView payeeList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /** The same view as {@link #listLayout}, under the name other callers read. */
  public final LinearLayout e;

  /**
   * listLayout arrives once and is stored under two final fields, so neither name can ever point
   * at a different object than the other.
   */
  public ExpenseListBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton backButton,
      @NonNull TextInputEditText filterView,
      @NonNull AppCompatImageView icon1,
      @NonNull LinearLayout listLayout,
      @NonNull RecyclerView payeeList,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.filterView = filterView;
    this.icon1 = icon1;
    this.listLayout = listLayout;
    this.payeeList = payeeList;
    this.swipeRefresh = swipeRefresh;
    // Set from the parameter, not from a lookup, so a binding built directly through this
    // constructor gets the alias too, and bind needs no extra id for it.
    this.e = listLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpenseListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpenseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's RelativeLayout root,
    // which the cast in bind expects, even when a parent is supplied.
    View root = inflater.inflate(R.layout.expense_list, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is then called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpenseListBinding bind(@NonNull View rootView) {
    // Holds the id under lookup, so the throw below can name whichever one was missing.
    int id;
    // A failed lookup breaks out of this block to the throw. Only a run with all six views found
    // reaches the return.
    missingId: {
      id = R.id.back_button;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.filter_view;
      TextInputEditText filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.icon1;
      AppCompatImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.list_layout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.payee_list;
      RecyclerView payeeList = ViewBindings.findChildViewById(rootView, id);
      if (payeeList == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a RelativeLayout, even when all
      // six children exist.
      return new ExpenseListBinding((RelativeLayout) rootView, backButton, filterView, icon1, listLayout, payeeList, swipeRefresh);
    }
    // getResourceName renders the int id as its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
