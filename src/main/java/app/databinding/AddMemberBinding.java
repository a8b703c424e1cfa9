// Binding for R.layout.add_member (res/layout/add_member.xml), with a field for each view its callers read.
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
import android.widget.LinearLayout;
import com.google.android.material.textfield.TextInputEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.pellemex.expensemanager.R;

/**
 * Holds the group member screen's views. bind requires eight of them, and the constructor reads
 * six more from the same tree.
 */
public final class AddMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final ShapeableImageView groupImage;

  @NonNull
  public final AppCompatTextView groupTitle;

  @NonNull
  public final AppCompatTextView memberCount;

  @NonNull
  public final AppCompatImageView shareIcon;

  @NonNull
  public final AppCompatImageView inviteIcon;

  @NonNull
  public final RecyclerView membersList;

  @NonNull
  public final MaterialButton addButton;

  /** Group name field of the update-group form. */
  @NonNull
  public final TextInputEditText nameInput;

  /** Title of the update-group form. */
  @NonNull
  public final AppCompatTextView titleText;

  /** Closes the update-group form. */
  @NonNull
  public final AppCompatImageView closeButton;

  /** Saves the update-group form. */
  @NonNull
  public final MaterialButton saveButton;

  /** Shown when the group has no members. */
  @NonNull
  public final LinearLayout emptyState;

  /** The member list (members_list). */
  @NonNull
  public final View membersContent;

  /**
   * The parameters are the eight views bind checks, in the order bind looks them up. The remaining
   * fields are found here from rootView.
   */
  public AddMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIcon,
      @NonNull ShapeableImageView groupImage,
      @NonNull AppCompatTextView groupTitle,
      @NonNull AppCompatTextView memberCount,
      @NonNull AppCompatImageView shareIcon,
      @NonNull AppCompatImageView inviteIcon,
      @NonNull RecyclerView membersList,
      @NonNull MaterialButton addButton) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.groupImage = groupImage;
    this.groupTitle = groupTitle;
    this.memberCount = memberCount;
    this.shareIcon = shareIcon;
    this.inviteIcon = inviteIcon;
    this.membersList = membersList;
    this.addButton = addButton;
    // These findViewById calls are outside bind's missing-view check. bind succeeds whether or not
    // name_input, title_text, close_button, save_button and empty_state exist in add_member.
    this.nameInput = rootView.findViewById(R.id.name_input);
    this.titleText = rootView.findViewById(R.id.title_text);
    this.closeButton = rootView.findViewById(R.id.close_button);
    this.saveButton = rootView.findViewById(R.id.save_button);
    this.emptyState = rootView.findViewById(R.id.empty_state);
    // No lookup happens here: membersContent is the RecyclerView passed as membersList, typed as a
    // plain View.
    this.membersContent = membersList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is given only so the inflater can build the root's layout parameters. Attaching
    // is left to the next step.
    View root = inflater.inflate(R.layout.add_member, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddMemberBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. Leaving the block by break keeps the id of the first
    // view not found, and later views are not searched.
    missingId: {
      // Lookups run in this order. If both back_icon and members_list were missing, the error
      // would name back_icon.
      id = R.id.back_icon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.group_image;
      ShapeableImageView groupImage = ViewBindings.findChildViewById(rootView, id);
      if (groupImage == null) {
        break missingId;
      }

      id = R.id.group_title;
      AppCompatTextView groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.member_count;
      AppCompatTextView memberCount = ViewBindings.findChildViewById(rootView, id);
      if (memberCount == null) {
        break missingId;
      }

      id = R.id.share_icon;
      AppCompatImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.invite_icon;
      AppCompatImageView inviteIcon = ViewBindings.findChildViewById(rootView, id);
      if (inviteIcon == null) {
        break missingId;
      }

      id = R.id.members_list;
      // findChildViewById returns the view cast to the declared type. If this id sits on a view of
      // another type, the result is a ClassCastException, not the missing-view error below.
      RecyclerView membersList = ViewBindings.findChildViewById(rootView, id);
      if (membersList == null) {
        break missingId;
      }

      id = R.id.add_button;
      MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after every child was found.
      return new AddMemberBinding((ConstraintLayout) rootView, backIcon, groupImage, groupTitle, memberCount, shareIcon, inviteIcon, membersList, addButton);
    }
    // This line is reached only by a break. The message carries the full resource name, for
    // example one ending in id/members_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
