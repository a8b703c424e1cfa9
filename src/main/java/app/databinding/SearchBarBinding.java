/*
 * Inflates or adopts a bar with an action button, a text input, two icons and three text views
 * under a ConstraintLayout root. inflate creates the search bar layout, optionally adds it to
 * parent and calls bind. bind resolves the seven children by generated R ids in order and throws
 * NullPointerException naming the first that is missing. The constructor also fills four
 * account-form fields that refer to the same view objects, so one binding serves code using either
 * set of names.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pellemex.expensemanager.R;

public final class SearchBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final AppCompatImageView iconStart;

  @NonNull
  public final AppCompatImageView iconEnd;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView hintText;

  // The account form's names (ConfigureAccountClickListener, ConfigureAccountCallback): the name
  // input, the account type, the balance and the currency.
  @NonNull
  public final TextInputEditText edtAccountName;

  @NonNull
  public final AppCompatTextView edtTitle;

  @NonNull
  public final AppCompatTextView editBalance;

  @NonNull
  public final AppCompatTextView currencyTitle;

  /**
   * Assigns the views unchanged; NonNull is documentation only, and nothing checks for null.
   */
  public SearchBarBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton actionButton,
      @NonNull TextInputEditText searchInput, @NonNull AppCompatImageView iconStart,
      @NonNull AppCompatImageView iconEnd, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView hintText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.searchInput = searchInput;
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    // Aliases, not copies: edtAccountName is searchInput, edtTitle is hintText, editBalance is
    // subtitleText and currencyTitle is titleText. The mapping does not follow declaration order,
    // and text set through either name shows in the same view.
    this.edtAccountName = searchInput;
    this.edtTitle = hintText;
    this.editBalance = subtitleText;
    this.currencyTitle = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * attachToParent true needs a non-null parent; adding the bar after inflating keeps the bar's
   * own root as the view bind receives.
   */
  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it on the failing child. Without
    // R.id.iconEnd, the button, the input and the start icon are found and the message names
    // iconEnd.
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
      id = R.id.iconStart;
      AppCompatImageView iconStart = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }
      id = R.id.iconEnd;
      AppCompatImageView iconEnd = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }
      id = R.id.titleText;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.subtitleText;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.hintText;
      AppCompatTextView hintText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }
      // Reached only when all seven views exist; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new SearchBarBinding((ConstraintLayout) rootView, actionButton, searchInput, iconStart, iconEnd, titleText, subtitleText, hintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
