/*
 * Binds a search input, a list and a text label under a ConstraintLayout root, from either of two
 * layouts. bind and bindVariant each look up four children by their own numeric IDs and stop at
 * the first missing one with a NullPointerException naming its resource. Each records which path
 * built the binding in variant, as 0 or 1. Each also requires one more text view than it keeps.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InputListBinding implements ViewBinding {
  /** Which layout this binding was created from. */
  public final int variant;

  public final ConstraintLayout rootView;

  public final TextInputEditText input;

  public final RecyclerView list;

  public final AppCompatTextView label;


  public InputListBinding(ConstraintLayout rootView, TextInputEditText input,
      RecyclerView list, AppCompatTextView label, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.input = input;
    this.list = list;
    this.label = label;
    }

  // The search field and its clear text, as the balance and credit screens name them.
  public TextInputEditText getSearchInput() { return input; }
  /**
   * The clear button and the title are the same label view, so text or listeners set through one
   * name apply to the other.
   */
  public AppCompatTextView getClearButton() { return label; }
  public RecyclerView getRecyclerView() { return list; }
  public AppCompatTextView getTitle() { return label; }

  @Override
  public final View getRoot() {
    return rootView;
    }

  public static InputListBinding bind(View rootView) {

    int id;
    missingId: {
      id = 2131362301;
      TextInputEditText input = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = 2131362824;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // This view must exist for binding to succeed but is not stored; only the next label is
      // kept.
      id = 2131363114;
      AppCompatTextView thumb = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = 2131363115;
      AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // variant 0 marks a binding made by bind, so callers can read variant to tell which set of
      // IDs produced input, list and label.
      return new InputListBinding((ConstraintLayout) rootView, input, list, (AppCompatTextView) label, 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static InputListBinding bindVariant(View rootView) {

    int id;
    missingId: {
      id = 2131362303;
      TextInputEditText input = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = 2131362842;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // As in bind, this third view is required but never stored. All four IDs differ from bind's,
      // so each method suits only a root that contains its own four IDs.
      id = 2131363181;
      AppCompatTextView thumb = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = 2131363183;
      AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new InputListBinding((ConstraintLayout) rootView, input, list, label, 1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
