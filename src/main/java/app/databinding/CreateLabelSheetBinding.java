// Binding for R.layout.create_label_sheet (res/layout/create_label_sheet.xml), with a field for each view its callers read.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.pellemex.expensemanager.R;

/**
 * Binds the label sheet: a save button, a name input, two icons and a color RecyclerView, under a
 * RelativeLayout root.
 */
public final class CreateLabelSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextInputEditText edtLabelName;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatImageView confirmIcon;

  @NonNull
  public final RecyclerView colorList;

  public final TextInputEditText labelInput;

  public CreateLabelSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton saveButton,
      @NonNull TextInputEditText edtLabelName,
      @NonNull AppCompatImageView closeIcon,
      @NonNull AppCompatImageView confirmIcon,
      @NonNull RecyclerView colorList) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.edtLabelName = edtLabelName;
    this.closeIcon = closeIcon;
    this.confirmIcon = confirmIcon;
    this.colorList = colorList;
    // labelInput is a second reference to edtLabelName's view, so changes made through either
    // field affect one view.
    this.labelInput = edtLabelName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateLabelSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the sheet detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateLabelSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates create_label_sheet detached; the parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.create_label_sheet, parent, false);
    if (attachToParent) {
      // parent must be non-null here, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateLabelSheetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from button through colorList. The first one that returns null leaves the block
    // with id naming that view.
    missingId: {
      // saveButton is taken from the view with id R.id.button.
      id = R.id.button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // edtLabelName is taken from the view with id R.id.input.
      id = R.id.input;
      TextInputEditText edtLabelName = ViewBindings.findChildViewById(rootView, id);
      if (edtLabelName == null) {
        break missingId;
      }

      // closeIcon is taken from the view with id R.id.firstIcon_ButtonFormBinding.
      id = R.id.firstIcon_ButtonFormBinding;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.confirmIcon;
      AppCompatImageView confirmIcon = ViewBindings.findChildViewById(rootView, id);
      if (confirmIcon == null) {
        break missingId;
      }

      id = R.id.colorList;
      RecyclerView colorList = ViewBindings.findChildViewById(rootView, id);
      if (colorList == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; a different root type throws ClassCastException at this
      // cast.
      return new CreateLabelSheetBinding((RelativeLayout) rootView, saveButton, edtLabelName, closeIcon, confirmIcon, colorList);
    }
    // For example, if confirmIcon is missing, id is R.id.confirmIcon and the message ends with
    // that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
