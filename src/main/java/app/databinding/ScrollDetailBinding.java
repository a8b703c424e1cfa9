/*
 * Inflates or binds a scrolling detail layout: a content ConstraintLayout, two icons, a
 * LinearLayout container, a NestedScrollView, a RecyclerView and three labels under a
 * ConstraintLayout root. inflate adds the root to the parent if asked and then calls bind. bind
 * checks the nine children in a fixed order and throws a NullPointerException naming the first
 * missing one. The binding stores references only, so it works on the live views in the hierarchy.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.pellemex.expensemanager.R;

public final class ScrollDetailBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout content;

  public final AppCompatImageView firstIcon;

  public final AppCompatImageView secondIcon;

  public final LinearLayout container;

  public final NestedScrollView scroll;

  public final RecyclerView list;

  public final AppCompatTextView firstLabel;

  public final AppCompatTextView secondLabel;

  public final AppCompatTextView thirdLabel;

  public ScrollDetailBinding( ConstraintLayout rootView, ConstraintLayout content,
      AppCompatImageView firstIcon, AppCompatImageView secondIcon,
      LinearLayout container, NestedScrollView scroll, RecyclerView list,
      AppCompatTextView firstLabel, AppCompatTextView secondLabel,
      AppCompatTextView thirdLabel) {
    this.rootView = rootView;
    this.content = content;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.container = container;
    this.scroll = scroll;
    this.list = list;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root; the attach is done by hand on the
    // next lines, before bind runs.
    View root = inflater.inflate(R.layout.scroll_detail, parent, false);
    // With attachToParent true, the root joins parent even if bind then throws for a missing
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below and stop at the first miss, so a layout missing both scroll
    // and list reports only scroll.
    missingId: {
      id = R.id.content;
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.firstIcon;
      AppCompatImageView firstIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }
      id = R.id.secondIcon;
      AppCompatImageView secondIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }
      id = R.id.container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.scroll;
      NestedScrollView scroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }
      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }
      id = R.id.firstLabel;
      AppCompatTextView firstLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }
      id = R.id.secondLabel;
      AppCompatTextView secondLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }
      id = R.id.thirdLabel;
      AppCompatTextView thirdLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }
      // All nine lookups passed. The root is cast to ConstraintLayout only here, so a different
      // root type throws ClassCastException instead of the missing-view error.
      return new ScrollDetailBinding((ConstraintLayout) rootView, content, firstIcon, secondIcon, container, scroll, list, firstLabel, secondLabel, thirdLabel);
    }
    // id still holds the ID whose lookup returned null, and getResourceName turns it into the name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
