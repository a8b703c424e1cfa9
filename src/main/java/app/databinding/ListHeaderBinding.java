/*
 * Binds a list and a title under a ConstraintLayout root from one of two layouts, exposing each
 * view under two field names. bind and bindVariant each require three children by numeric ID, keep
 * two, and tag the result with variant 1 or 2. The first missing child aborts with a
 * NullPointerException naming its resource.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListHeaderBinding implements ViewBinding {
  /** Which layout this binding was created from. */
  public final int variant;

  public final ConstraintLayout rootView;

  public final RecyclerView list;

  public final AppCompatTextView title;

  /** The names the dashboard's accounts panel reads: recyclerView is list, txtAction is title. */
  public final RecyclerView recyclerView;

  public final AppCompatTextView txtAction;

  public ListHeaderBinding(ConstraintLayout rootView, RecyclerView list,
      AppCompatTextView title,  int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.list = list;
    this.title = title;
    this.recyclerView = list;
    this.txtAction = title;
    }

  @Override
  public final View getRoot() {
    return rootView;
    }

  public static ListHeaderBinding bind(View rootView) {

    int id;
    missingId: {
      id = 2131362850;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = 2131363194;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This third text view is required but dropped; only list and title reach the constructor.
      id = 2131363212;
      AppCompatTextView divider = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // bind tags its result 1, not 0; bindVariant uses 2.
      return new ListHeaderBinding((ConstraintLayout) rootView, list, title,
          1);
    }
    // After a break, id still names the failed lookup, so the message reports that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ListHeaderBinding bindVariant(View rootView) {

    int id;
    missingId: {
      id = 2131362865;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Here the required but unused text view comes before the title, so the lookup order differs
      // from bind: the view checked second is dropped and the one checked third becomes title.
      id = 2131363288;
      AppCompatTextView divider = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131363289;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ListHeaderBinding((ConstraintLayout) rootView, list, title,
          2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
