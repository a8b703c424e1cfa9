/*
 * Inflates or binds a form under a ConstraintLayout root with an action button, a text input,
 * three icons, a RecyclerView and a title. inflate() creates the tree and delegates to bind().
 * bind() finds each child in a fixed order and either builds the binding or throws, naming the
 * first missing id. searchInput is also published as edtLabelName, so both names refer to one
 * input.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pellemex.expensemanager.R;

public final class RecyclerFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final TextInputEditText searchInput;

    @NonNull
    public final AppCompatImageView leftIcon;

    @NonNull
    public final AppCompatImageView centerIcon;

    @NonNull
    public final AppCompatImageView rightIcon;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final AppCompatTextView titleText;

    // The name input under the name the label form's save callback uses (ActionDispatcher 22).
    public final TextInputEditText edtLabelName;

    /**
     * edtLabelName is not a parameter; it is filled from searchInput. The three icons are matched
     * by position as left, center, right.
     */
    public RecyclerFormBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton actionButton,
            @NonNull TextInputEditText searchInput, @NonNull AppCompatImageView leftIcon,
            @NonNull AppCompatImageView centerIcon, @NonNull AppCompatImageView rightIcon,
            @NonNull RecyclerView listView, @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.searchInput = searchInput;
        this.leftIcon = leftIcon;
        this.centerIcon = centerIcon;
        this.rightIcon = rightIcon;
        this.listView = listView;
        this.titleText = titleText;
        // This is an alias, not a second view: edtLabelName == searchInput, so text read through
        // either name is the same.
        this.edtLabelName = searchInput;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static RecyclerFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached and attached below only on request, so bind() sees the same tree either
    // way. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.recycler_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerFormBinding bind(@NonNull View rootView) {
    // Example: if listView is missing, the button, the input and the three icons have already been
    // found, id is R.id.listView at the break, and the message names listView.
    int id;
    missingId: {
      id = R.id.actionButton;
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.searchInput;
      TextInputEditText searchInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }
      id = R.id.leftIcon;
      AppCompatImageView leftIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }
      id = R.id.centerIcon;
      AppCompatImageView centerIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (centerIcon == null) {
        break missingId;
      }
      id = R.id.rightIcon;
      AppCompatImageView rightIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }
      id = R.id.listView;
      RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }
      id = R.id.titleText;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      // Reached only when all seven lookups succeed. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new RecyclerFormBinding((ConstraintLayout) rootView, actionButton, searchInput, leftIcon, centerIcon, rightIcon, listView, titleText);
    }
    // Turns the id saved at the break into its resource name, so the exception text identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
