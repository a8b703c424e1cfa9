/*
 * Binds a form of two cards, two checkboxes, two text inputs and two leading icons under a
 * ConstraintLayout root, and exposes each view under a second field name as well. inflate builds
 * filter_form and calls bind; bind finds the eight children in a fixed order and either throws a
 * NullPointerException naming the first absent one or builds the binding. The constructor sets
 * both the original fields and their aliases from the same arguments.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pellemex.expensemanager.R;

public final class FilterFormBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final MaterialCardView chipLayoutOne;

    public final MaterialCardView chipLayoutTwo;

    public final MaterialCheckBox checkboxOne;

    public final MaterialCheckBox checkboxTwo;

    public final TextInputEditText inputMax;

    public final AppCompatImageView maxLeadingIcon;

    public final AppCompatImageView minLeadingIcon;

    public final TextInputEditText minPriceInput;

    // The same views under the names the one-time balance screen reads: first = min, second = max.
    public final MaterialCardView firstCard;
    public final MaterialCardView secondCard;
    public final MaterialCheckBox firstCheckBox;
    public final MaterialCheckBox secondCheckBox;
    public final TextInputEditText minInput;
    public final TextInputEditText maxInput;
    public final AppCompatImageView minIcon;
    public final AppCompatImageView maxIcon;

    /**
     * Parameters put inputMax before minPriceInput and maxLeadingIcon before minLeadingIcon, max
     * first in each pair; both pairs share a type, so a swapped call compiles and sends max views
     * to min fields.
     */
    public FilterFormBinding(ConstraintLayout rootView,
            MaterialCardView chipLayoutOne,
            MaterialCardView chipLayoutTwo, MaterialCheckBox checkboxOne,
            MaterialCheckBox checkboxTwo,
            TextInputEditText inputMax,
            TextInputEditText minPriceInput,
            AppCompatImageView maxLeadingIcon,
            AppCompatImageView minLeadingIcon) {
        this.rootView = rootView;
        this.chipLayoutOne = chipLayoutOne;
        this.chipLayoutTwo = chipLayoutTwo;
        this.checkboxOne = checkboxOne;
        this.checkboxTwo = checkboxTwo;
        this.inputMax = inputMax;
        this.maxLeadingIcon = maxLeadingIcon;
        this.minLeadingIcon = minLeadingIcon;
        this.minPriceInput = minPriceInput;
        // The aliases reuse the arguments; none is looked up on its own, so each alias and its
        // source are always one view.
        this.firstCard = chipLayoutOne;
        this.secondCard = chipLayoutTwo;
        this.firstCheckBox = checkboxOne;
        this.secondCheckBox = checkboxTwo;
        // minInput comes from minPriceInput and maxInput from inputMax, crossing the max-first
        // parameter order above.
        this.minInput = minPriceInput;
        this.maxInput = inputMax;
        this.minIcon = minLeadingIcon;
        this.maxIcon = maxLeadingIcon;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static FilterFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps filter_form's root as the return value for bind's cast; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.filter_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterFormBinding bind(@NonNull View rootView) {
    // id holds the id being searched so a break can name it; e.g. if checkboxTwo is absent, the
    // two cards and checkboxOne were found and the message names checkboxTwo.
    int id;
    missingId: {
      id = R.id.chipLayoutOne;
      MaterialCardView chipLayoutOne = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (chipLayoutOne == null) {
        break missingId;
      }
      id = R.id.chipLayoutTwo;
      MaterialCardView chipLayoutTwo = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (chipLayoutTwo == null) {
        break missingId;
      }
      id = R.id.checkboxOne;
      MaterialCheckBox checkboxOne = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkboxOne == null) {
        break missingId;
      }
      id = R.id.checkboxTwo;
      MaterialCheckBox checkboxTwo = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkboxTwo == null) {
        break missingId;
      }
      // inputMax is searched before minPriceInput, and maxLeadingIcon before minLeadingIcon, the
      // same max-first order the constructor takes.
      id = R.id.inputMax;
      TextInputEditText inputMax = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputMax == null) {
        break missingId;
      }
      id = R.id.minPriceInput;
      TextInputEditText minPriceInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (minPriceInput == null) {
        break missingId;
      }
      id = R.id.maxLeadingIcon;
      AppCompatImageView maxLeadingIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (maxLeadingIcon == null) {
        break missingId;
      }
      id = R.id.minLeadingIcon;
      AppCompatImageView minLeadingIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (minLeadingIcon == null) {
        break missingId;
      }
      // The root cast throws ClassCastException unless filter_form's top view is a
      // ConstraintLayout.
      return new FilterFormBinding((ConstraintLayout) rootView, chipLayoutOne, chipLayoutTwo, checkboxOne, checkboxTwo, inputMax, minPriceInput, maxLeadingIcon, minLeadingIcon);
    }
    // getResourceName maps the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
