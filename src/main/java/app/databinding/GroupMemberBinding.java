// Binding for R.layout.group_member (res/layout/group_member.xml), with a field for each view its callers read.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.pellemex.expensemanager.R;

/**
 * All six public view fields are non-null once bind returns, because bind throws before
 * construction if any lookup fails.
 */
public final class GroupMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ShapeableImageView groupImageView;

  @NonNull
  public final AppCompatTextView groupNameText;

  @NonNull
  public final AppCompatTextView memberCountText;

  @NonNull
  public final RecyclerView memberList;

  /**
   * Assigns the views as given with no lookup or check, so code that calls this directly must
   * supply views that really sit under rootView.
   */
  public GroupMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIcon,
      @NonNull AppCompatTextView titleText,
      @NonNull ShapeableImageView groupImageView,
      @NonNull AppCompatTextView groupNameText,
      @NonNull AppCompatTextView memberCountText,
      @NonNull RecyclerView memberList) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.titleText = titleText;
    this.groupImageView = groupImageView;
    this.groupNameText = groupNameText;
    this.memberCountText = memberCountText;
    this.memberList = memberList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root has no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself, so parent only shapes the layout parameters; addView runs
   * only when attachToParent is true and then needs a non-null parent.
   */
  @NonNull
  public static GroupMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.group_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Tries the six ids from back_icon down to member_list, and id always holds the one being tried;
   * a layout lacking member_count_text and member_list is reported as lacking member_count_text,
   * the earlier of the two.
   */
  @NonNull
  public static GroupMemberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_icon;
      // findChildViewById is generic, so a view that has the right id but another type throws
      // ClassCastException at this assignment instead of reaching the missing-view exception.
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.group_image_view;
      ShapeableImageView groupImageView = ViewBindings.findChildViewById(rootView, id);
      if (groupImageView == null) {
        break missingId;
      }

      id = R.id.group_name_text;
      AppCompatTextView groupNameText = ViewBindings.findChildViewById(rootView, id);
      if (groupNameText == null) {
        break missingId;
      }

      id = R.id.member_count_text;
      AppCompatTextView memberCountText = ViewBindings.findChildViewById(rootView, id);
      if (memberCountText == null) {
        break missingId;
      }

      id = R.id.member_list;
      RecyclerView memberList = ViewBindings.findChildViewById(rootView, id);
      if (memberList == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, so a root of the wrong type is found only after
      // every child lookup has succeeded.
      return new GroupMemberBinding((ConstraintLayout) rootView, backIcon, titleText, groupImageView, groupNameText, memberCountText, memberList);
    }
    // Runs only after a break; id names the first required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
