// Binding for R.layout.fragment_recurrence (res/layout/fragment_recurrence.xml), with a field for each view its callers read.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.pellemex.expensemanager.R;

/**
 * Binds the recurrence screen layout. Either inflate method builds R.layout.fragment_recurrence
 * and passes its root to bind, which looks up ten required views and throws on the first one
 * absent. Several fields are filled from ids whose names differ from the field's own. The
 * constructor also exposes two of the text views a second time under other names. When built
 * through bind, no field is null.
 */
public final class FragmentRecurrenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView previousButton;

  @NonNull
  public final AppCompatImageView nextButton;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final RecyclerView intervalList;

  @NonNull
  public final AppCompatTextView unitTitle;

  @NonNull
  public final AppCompatTextView summaryText;

  @NonNull
  public final AppCompatTextView intervalLabel;

  @NonNull
  public final AppCompatTextView captionView;

  @NonNull
  public final View detailsView;

  @NonNull
  public final ViewPager2 unitPager;

  /**
   * detailText is the same view as intervalLabel, and endsText the same as captionView. They are
   * not looked up separately, so each is non-null whenever its source is.
   */
  public final AppCompatTextView detailText;
  public final AppCompatTextView endsText;

  /**
   * Does no lookups of its own: every field comes from an argument, and the two aliases are set
   * from intervalLabel and captionView.
   */
  public FragmentRecurrenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView previousButton,
      @NonNull AppCompatImageView nextButton,
      @NonNull LinearLayout actionLayout,
      @NonNull RecyclerView intervalList,
      @NonNull AppCompatTextView unitTitle,
      @NonNull AppCompatTextView summaryText,
      @NonNull AppCompatTextView intervalLabel,
      @NonNull AppCompatTextView captionView,
      @NonNull View detailsView,
      @NonNull ViewPager2 unitPager) {
    this.rootView = rootView;
    this.previousButton = previousButton;
    this.nextButton = nextButton;
    this.actionLayout = actionLayout;
    this.intervalList = intervalList;
    this.unitTitle = unitTitle;
    this.summaryText = summaryText;
    this.intervalLabel = intervalLabel;
    this.captionView = captionView;
    this.detailsView = detailsView;
    this.unitPager = unitPager;
    this.detailText = intervalLabel;
    this.endsText = captionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecurrenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecurrenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_recurrence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecurrenceBinding bind(@NonNull View rootView) {
    int id;
    // Checks run from previousButton to unitPager. id keeps the last id tried, so the error names
    // the first view that is absent.
    missingId: {
      id = R.id.previousButton;
      AppCompatImageView previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      // nextButton is read from R.id.editIcon_ProfileFormBinding, not from an id named after the
      // field. Renaming either the id or the field means changing this line so the two stay
      // matched.
      id = R.id.editIcon_ProfileFormBinding;
      AppCompatImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.actionLayout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.intervalList;
      RecyclerView intervalList = ViewBindings.findChildViewById(rootView, id);
      if (intervalList == null) {
        break missingId;
      }

      // Field names and ids differ from here on: titleView fills unitTitle, summaryView fills
      // summaryText, labelView fills intervalLabel, divider_CheckableItemBinding fills
      // detailsView, and pager fills unitPager. When editing the layout, search by id, not by
      // field name.
      id = R.id.titleView;
      AppCompatTextView unitTitle = ViewBindings.findChildViewById(rootView, id);
      if (unitTitle == null) {
        break missingId;
      }

      id = R.id.summaryView;
      AppCompatTextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.labelView;
      AppCompatTextView intervalLabel = ViewBindings.findChildViewById(rootView, id);
      if (intervalLabel == null) {
        break missingId;
      }

      id = R.id.captionView;
      AppCompatTextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      // detailsView is typed as plain View, so whatever view carries this id is accepted.
      id = R.id.divider_CheckableItemBinding;
      View detailsView = ViewBindings.findChildViewById(rootView, id);
      if (detailsView == null) {
        break missingId;
      }

      // The view under R.id.pager must be a ViewPager2, or this assignment throws
      // ClassCastException instead of breaking out to the error below.
      id = R.id.pager;
      ViewPager2 unitPager = ViewBindings.findChildViewById(rootView, id);
      if (unitPager == null) {
        break missingId;
      }

      // Reached only when all ten views were found. The cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentRecurrenceBinding((ConstraintLayout) rootView, previousButton, nextButton, actionLayout, intervalList, unitTitle, summaryText, intervalLabel, captionView, detailsView, unitPager);
    }
    // The id left from the failed check is turned into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
