/*
 * Binds a panel built around a CircularSeekBar, a Lottie animation, a list and three text lines
 * under a RelativeLayout root. The two-argument inflate creates the layout and resolves seven
 * children by id in a fixed order, throwing NullPointerException with the resource name of the
 * first one missing. The three-argument overload reuses it and then optionally attaches the root
 * to parent. Fields are final and set once in the constructor, so a binding never changes which
 * views it points to.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.pellemex.expensemanager.view.CircularSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CircularProgressBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final CircularSeekBar progressBar;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView footerText;

  /**
   * Assigns the views unchanged; the NonNull annotations document the contract, but nothing here
   * checks it.
   */
  public CircularProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull CircularSeekBar progressBar,
      @NonNull LottieAnimationView animation, @NonNull RecyclerView list,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView footerText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.progressBar = progressBar;
    this.animation = animation;
    this.list = list;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CircularProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Inflated without attaching, so parent only informs the layout parameters and can be null in
    // this overload.
    View root = inflater.inflate(2131558466, parent, false);
    int viewId;
    MaterialButton actionButton;
    CircularSeekBar progressBar;
    LottieAnimationView animation;
    RecyclerView list;
    AppCompatTextView titleText, subtitleText, footerText;
    // The first null lookup breaks to the throw below, with viewId naming that child. For example,
    // a layout lacking the list fails after the button, seek bar and animation were found, and the
    // message reports the list's id.
    missingId: {
      viewId = 2131362050;
      actionButton = (MaterialButton) ViewBindings.findChildViewById(root, viewId);
      if (actionButton == null) {
        break missingId;
      }

      viewId = 2131362121;
      progressBar = (CircularSeekBar) ViewBindings.findChildViewById(root, viewId);
      if (progressBar == null) {
        break missingId;
      }

      viewId = 2131362647;
      animation = (LottieAnimationView) ViewBindings.findChildViewById(root, viewId);
      if (animation == null) {
        break missingId;
      }

      viewId = 2131362862;
      list = (RecyclerView) ViewBindings.findChildViewById(root, viewId);
      if (list == null) {
        break missingId;
      }

      viewId = 2131363148;
      titleText = (AppCompatTextView) ViewBindings.findChildViewById(root, viewId);
      if (titleText == null) {
        break missingId;
      }

      viewId = 2131363156;
      subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(root, viewId);
      if (subtitleText == null) {
        break missingId;
      }

      viewId = 2131363159;
      footerText = (AppCompatTextView) ViewBindings.findChildViewById(root, viewId);
      if (footerText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root must be a RelativeLayout or the
      // cast throws ClassCastException.
      return new CircularProgressBinding((RelativeLayout) root, actionButton, progressBar, animation,
          list, titleText, subtitleText, footerText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
  }

  /**
   * Attaches only after a full, successful inflate, so a missing child throws before parent is
   * touched; attachToParent true requires a non-null parent.
   */
  @NonNull
  public static CircularProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    CircularProgressBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
