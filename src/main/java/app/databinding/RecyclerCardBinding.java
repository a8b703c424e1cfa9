/*
 * Inflates or adopts a card with a RecyclerView and two text views under a ConstraintLayout root.
 * inflate creates the card layout, optionally adds it to parent and calls bind. bind checks four
 * children by id in order, throws NullPointerException naming the first missing one, and otherwise
 * builds the binding as variant 1.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerCardBinding implements ViewBinding {
  // Layout variant this binding was created for; every variant has the same root.
  public final int variant;

  public final ConstraintLayout rootView;

  public final RecyclerView items;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public RecyclerCardBinding(ConstraintLayout rootView, RecyclerView items,
      AppCompatTextView titleText, AppCompatTextView subtitleText, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.items = items;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  /**
   * attachToParent true requires a non-null parent; the card is inflated unattached, so bind
   * receives the card's own root.
   */
  @NonNull
  public static RecyclerCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131558680, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the failed one: if the subtitle is missing, the
    // message names its id after the list and the title were found.
    missingId: {
      id = 2131362897;
      RecyclerView items = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }
      id = 2131363432;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = 2131363435;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = 2131363549;
      // A fourth child of any View type must be present, or bind throws.
      View required3 = ViewBindings.findChildViewById(rootView, id);
      if (required3 == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new RecyclerCardBinding((ConstraintLayout) rootView, items, titleText, subtitleText, 1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
