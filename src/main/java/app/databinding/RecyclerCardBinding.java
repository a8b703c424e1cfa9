package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import viewbinding.ViewBinding;

/**
 * Card binding with a list and two text lines. Fields are set once in the constructor and never
 * change.
 */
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
    // Both branches return rootView, so the variant has no effect on getRoot.
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }
}
