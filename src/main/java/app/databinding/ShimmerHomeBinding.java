/*
 * Binds the shimmer home layout under a NestedScrollView root, including two included sections
 * built as their own bindings. inflate builds shimmer_home and calls bind; bind finds seven plain
 * views, then for each include checks that its root view exists and passes it to CardBinding.bind
 * or SectionBinding.bind. The first view not found ends the search with a NullPointerException
 * naming it. The constructor also sets titleText and shimmerLayout from subtitle and shimmerRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pellemex.expensemanager.R;

/**
 * rootView and contentScroll are both NestedScrollView; getRoot returns rootView. cardBinding and
 * sectionBinding are nested bindings.
 */
public final class ShimmerHomeBinding implements ViewBinding {

    public final NestedScrollView rootView;

    public final AppCompatImageView coverImage;

    public final NestedScrollView contentScroll;

    public final ShimmerFrameLayout shimmerRoot;

    public final ViewPager2 topPager;

    public final ViewPager2 bottomPager;

    public final AppCompatTextView subtitle;

    public final LinearLayout infoRow;

    public final CardBinding cardBinding;

    public final SectionBinding sectionBinding;

    /** The same views under the names PremiumOneObserver reads. */
    public final AppCompatTextView titleText;

    /**
     * shimmerLayout is set from shimmerRoot, not looked up separately.
     */
    public final ShimmerFrameLayout shimmerLayout;

    /**
     * topPager and bottomPager are adjacent ViewPager2 parameters, so swapping them compiles and
     * exchanges the two pagers.
     */
    public ShimmerHomeBinding(NestedScrollView rootView,
            AppCompatImageView coverImage,
            LinearLayout infoRow,
            NestedScrollView contentScroll,
            ViewPager2 topPager,
            ViewPager2 bottomPager,
            ShimmerFrameLayout shimmerRoot,
            AppCompatTextView subtitle,
            CardBinding cardBinding,
            SectionBinding sectionBinding) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.contentScroll = contentScroll;
        this.shimmerRoot = shimmerRoot;
        this.topPager = topPager;
        this.bottomPager = bottomPager;
        this.subtitle = subtitle;
        this.infoRow = infoRow;
        this.cardBinding = cardBinding;
        this.sectionBinding = sectionBinding;
        // These aliases reuse stored arguments, so each reaches the same view as its source.
        this.titleText = subtitle;
        this.shimmerLayout = shimmerRoot;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static ShimmerHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns shimmer_home's own root for bind's NestedScrollView cast;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.shimmer_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerHomeBinding bind(@NonNull View rootView) {
    // id is set before each search so a break leaves the failing id; e.g. with topPager absent,
    // coverImage, infoRow and contentScroll were found and the message names topPager.
    int id;
    missingId: {
      id = R.id.coverImage;
      AppCompatImageView coverImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }
      id = R.id.infoRow;
      LinearLayout infoRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoRow == null) {
        break missingId;
      }
      id = R.id.contentScroll;
      NestedScrollView contentScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }
      id = R.id.topPager;
      ViewPager2 topPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (topPager == null) {
        break missingId;
      }
      id = R.id.bottomPager;
      ViewPager2 bottomPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (bottomPager == null) {
        break missingId;
      }
      id = R.id.shimmerRoot;
      ShimmerFrameLayout shimmerRoot = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerRoot == null) {
        break missingId;
      }
      id = R.id.subtitle;
      AppCompatTextView subtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      // For each include only the presence of its root is checked here, typed as View;
      // CardBinding.bind then binds the section's views from that root.
      id = R.id.cardBinding;
      View cardBindingView = ViewBindings.findChildViewById(rootView, id);
      if (cardBindingView == null) {
        break missingId;
      }
      CardBinding cardBinding = CardBinding.bind(cardBindingView);
      // sectionBinding is searched after cardBinding, so when both includes are absent the message
      // names cardBinding.
      id = R.id.sectionBinding;
      View sectionBindingView = ViewBindings.findChildViewById(rootView, id);
      if (sectionBindingView == null) {
        break missingId;
      }
      SectionBinding sectionBinding = SectionBinding.bind(sectionBindingView);
      // The root cast throws ClassCastException if shimmer_home's top view is not a
      // NestedScrollView.
      return new ShimmerHomeBinding((NestedScrollView) rootView, coverImage, infoRow, contentScroll, topPager, bottomPager, shimmerRoot, subtitle, cardBinding, sectionBinding);
    }
    // getResourceName maps the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
