/*
 * Binds the credentials form layout, which holds a submit button, an inner ConstraintLayout, two
 * password entry fields and three icons. inflate builds the tree, and bind looks each view up by
 * id in a fixed order. bind stops at the first absent view and throws a NullPointerException that
 * names it. Otherwise it passes every view to the constructor, whose argument order it must match.
 * The binding only stores references and never reads or writes the fields' text.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.pellemex.expensemanager.R;

/**
 * Login form binding; root and mainLayout are separate ConstraintLayouts.
 */
public final class CredentialsFormBinding implements ViewBinding {
    public final AppCompatImageView backImage;
    /**
     * Filled from id edtEnterNewPassword, which is the fifth constructor argument and comes after
     * the re-enter field.
     */
    public final TextInputEditText edtEnterNewPassword;

    /**
     * errorIcon is the second of the three icons, between backImage and helpIcon, in both bind and
     * the constructor.
     */
    public final AppCompatImageView errorIcon;
    /**
     * getRoot returns this root, never mainLayout.
     */
    public final ConstraintLayout root;
    public final MaterialButton submitButton;
    public final ConstraintLayout mainLayout;

    public final TextInputEditText edtReEnterNewPassword;

    public final AppCompatImageView helpIcon;

    /**
     * edtReEnterNewPassword comes before edtEnterNewPassword and both are TextInputEditText, so a swapped call
     * compiles and binds the fields backwards. The three icons follow in the order backImage,
     * errorIcon, helpIcon.
     */
    public CredentialsFormBinding(
            @NonNull ConstraintLayout root,
            @NonNull MaterialButton submitButton,
            @NonNull ConstraintLayout mainLayout,

            @NonNull TextInputEditText edtReEnterNewPassword,
            @NonNull TextInputEditText edtEnterNewPassword,
            @NonNull AppCompatImageView backImage,
            @NonNull AppCompatImageView errorIcon,
            @NonNull AppCompatImageView helpIcon) {
        this.root = root;
        this.submitButton = submitButton;
        this.mainLayout = mainLayout;

        this.edtReEnterNewPassword = edtReEnterNewPassword;

        this.edtEnterNewPassword = edtEnterNewPassword;
        this.backImage = backImage;

        this.errorIcon = errorIcon;

        this.helpIcon = helpIcon;

    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

  @NonNull
  public static CredentialsFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent; the caller adds getRoot where it needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CredentialsFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates detached, even when attaching. Inflating with attach true would return
    // parent rather than the form root, and bind would then cast and search the wrong view. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.credentials_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CredentialsFormBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to one shared error path. Because id is set
    // before each lookup, that path knows which view was absent.
    missingId: {
      id = R.id.submitButton;
      MaterialButton submitButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }
      id = R.id.mainLayout;
      ConstraintLayout mainLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }
      // Both password fields are looked up here, re-enter first, in the same order the constructor
      // takes them.
      id = R.id.edtReEnterNewPassword;
      TextInputEditText edtReEnterNewPassword = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtReEnterNewPassword == null) {
        break missingId;
      }
      id = R.id.edtEnterNewPassword;
      TextInputEditText edtEnterNewPassword = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtEnterNewPassword == null) {
        break missingId;
      }
      // The three icons are found in constructor order, so no reordering happens between lookup
      // and construction.
      id = R.id.backImage;
      AppCompatImageView backImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }
      id = R.id.errorIcon;
      AppCompatImageView errorIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }
      id = R.id.helpIcon;
      AppCompatImageView helpIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }
      // The cast requires the inflated root to be a ConstraintLayout. The binding keeps that root
      // separate from mainLayout, which is found inside it.
      return new CredentialsFormBinding((ConstraintLayout) rootView, submitButton, mainLayout, edtReEnterNewPassword, edtEnterNewPassword, backImage, errorIcon, helpIcon);
    }
    // Turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
