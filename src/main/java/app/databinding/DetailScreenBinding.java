/*
 * Binds the detail screen, including four included sections that get their own binding objects.
 * inflate creates the tree and calls bind; bind finds six plain views, then for each include
 * checks that the include's root view exists and passes it to that section's bind, and finally
 * builds the binding. The first absent view, plain or include root, ends the search with a
 * NullPointerException carrying its resource name.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pellemex.expensemanager.R;

public final class DetailScreenBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ConstraintLayout bodyLayout;

    public final MaterialButton closeButton;

    public final AppCompatImageView backIcon;

    public final AppCompatImageView shareIcon;

    public final ScrollView scrollContainer;

    public final AppCompatTextView titleText;

    /**
     * headerBinding, summaryBinding, footerBinding and statsBinding are bindings of included
     * layouts, each built in bind from the include's root view.
     */
    public final AmountSectionBinding headerBinding;

    public final AccountRowBinding summaryBinding;

    public final CouponCodeBinding footerBinding;

    public final StatsBinding statsBinding;

    /**
     * footerBinding is passed before summaryBinding, the reverse of the field order, but their
     * types differ, so a swap fails to compile. backIcon and shareIcon share a type and would
     * swap silently.
     */
    public final ScrollView scrollView;

    public DetailScreenBinding(ConstraintLayout rootView,
            MaterialButton closeButton,
            ConstraintLayout bodyLayout,
            AppCompatImageView backIcon,
            AppCompatImageView shareIcon,
            ScrollView scrollContainer,
            AppCompatTextView titleText,
            AmountSectionBinding headerBinding,
            CouponCodeBinding footerBinding,
            AccountRowBinding summaryBinding,
            StatsBinding statsBinding) {
        this.rootView = rootView;
        this.bodyLayout = bodyLayout;
        this.closeButton = closeButton;
        this.backIcon = backIcon;
        this.shareIcon = shareIcon;
        this.scrollContainer = scrollContainer;
        this.titleText = titleText;
        this.headerBinding = headerBinding;
        this.summaryBinding = summaryBinding;
        this.footerBinding = footerBinding;
        this.statsBinding = statsBinding;
        // scrollView takes scrollContainer's value rather than its own argument, so both names
        // reach the same ScrollView.
        this.scrollView = scrollContainer;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns detail_screen's own root for bind to cast; attachToParent true
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.detail_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailScreenBinding bind(@NonNull View rootView) {
    // id is updated before every search, so a break leaves the failing id for the message.
    int id;
    missingId: {
      id = R.id.closeButton;
      MaterialButton closeButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.bodyLayout;
      ConstraintLayout bodyLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }
      id = R.id.backIcon;
      AppCompatImageView backIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }
      id = R.id.shareIcon;
      AppCompatImageView shareIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }
      id = R.id.scrollContainer;
      ScrollView scrollContainer = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }
      id = R.id.titleText;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      // For an include only the presence of its root is checked here, typed as View; the section's
      // own views are looked up by AmountSectionBinding.bind on that root.
      id = R.id.headerBinding;
      View headerBindingView = ViewBindings.findChildViewById(rootView, id);
      if (headerBindingView == null) {
        break missingId;
      }
      AmountSectionBinding headerBinding = AmountSectionBinding.bind(headerBindingView);
      // footerBinding is searched before summaryBinding, matching the constructor, so when both
      // are absent the message names footerBinding.
      id = R.id.footerBinding;
      View footerBindingView = ViewBindings.findChildViewById(rootView, id);
      if (footerBindingView == null) {
        break missingId;
      }
      CouponCodeBinding footerBinding = CouponCodeBinding.bind(footerBindingView);
      id = R.id.summaryBinding;
      View summaryBindingView = ViewBindings.findChildViewById(rootView, id);
      if (summaryBindingView == null) {
        break missingId;
      }
      AccountRowBinding summaryBinding = AccountRowBinding.bind(summaryBindingView);
      id = R.id.statsBinding;
      View statsBindingView = ViewBindings.findChildViewById(rootView, id);
      if (statsBindingView == null) {
        break missingId;
      }
      StatsBinding statsBinding = StatsBinding.bind(statsBindingView);
      // All ten children have been found at this point; the root cast throws ClassCastException if
      // detail_screen's top view is not a ConstraintLayout.
      return new DetailScreenBinding((ConstraintLayout) rootView, closeButton, bodyLayout, backIcon, shareIcon, scrollContainer, titleText, headerBinding, footerBinding, summaryBinding, statsBinding);
    }
    // getResourceName turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
