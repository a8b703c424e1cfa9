package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a NestedScrollView, a content layout separate from rootView, a container, a list, two
 * icons and three labels. The constructor stores all ten references as given, with no null checks.
 */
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
}
