/*
 * Binds a card that comes in two layouts sharing one ConstraintLayout root. The entry layout is
 * bound by bind as variant 0; the progress layout is built through the second constructor as
 * variant 1. Slots whose widget type differs between the layouts are typed as View so one class
 * can hold either, and the getters cast them back for the progress layout. bind finds ten children
 * by generated R ids in order and throws NullPointerException naming the first that is missing.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pellemex.expensemanager.R;

public final class ProgressCardBinding implements ViewBinding {
  // 0 for the entry layout, 1 for the progress layout; both have the same root.
  public final int variant;

  public final ConstraintLayout rootView;

  public final AppCompatImageView icon;

  public final View inputField;

  /**
   * A LinearLayout in the entry layout and a text view in the progress layout. rightPanel and
   * recycler differ the same way, with recycler a RecyclerView in the entry layout.
   */
  public final View leftPanel;

  public final View rightPanel;

  public final View recycler;

  public final AppCompatTextView detailText;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView valueText;

  public final View footer;

  /**
   * Entry-layout constructor: it takes a TextInputEditText, two LinearLayouts and a RecyclerView
   * for the View-typed slots and marks the binding as variant 0.
   */
  public ProgressCardBinding(ConstraintLayout rootView, AppCompatImageView icon,
      TextInputEditText inputField, LinearLayout leftPanel, LinearLayout rightPanel,
      RecyclerView recycler, AppCompatTextView detailText, AppCompatTextView titleText,
      AppCompatTextView subtitleText, AppCompatTextView valueText, View footer) {
    this.variant = 0;
    this.rootView = rootView;
    this.icon = icon;
    this.inputField = inputField;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.recycler = recycler;
    this.detailText = detailText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.footer = footer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  /**
   * Progress-layout constructor: its parameters arrive in a different order from the fields, with
   * titleText before detailText. The View-typed slots receive a LinearProgressIndicator and three
   * text views, and the variant is 1.
   */
  public ProgressCardBinding(ConstraintLayout rootView, ShapeableImageView icon,
      AppCompatTextView titleText, AppCompatTextView detailText, LinearProgressIndicator inputField,
      AppCompatTextView subtitleText, AppCompatTextView valueText, AppCompatTextView leftPanel,
      AppCompatTextView rightPanel, AppCompatTextView recycler, View footer) {
    this.variant = 1;
    this.rootView = rootView;
    this.icon = icon;
    this.detailText = detailText;
    this.titleText = titleText;
    this.inputField = inputField;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.recycler = recycler;
    this.footer = footer;
  }

  // The names ExpenseListAdapter's budget-category row (type 15) reads on the progress layout
  // (variant 1): the views in the order its constructor takes them.
  public AppCompatImageView getIconImage() { return icon; }
  public AppCompatTextView getPercentText() { return detailText; }
  /**
   * Returns inputField as a plain View: the progress indicator on variant 1 and the text input on
   * variant 0.
   */
  public View getProgressIndicator() { return inputField; }
  public AppCompatTextView getRemainingLabel() { return subtitleText; }
  public AppCompatTextView getSpendText() { return valueText; }
  /**
   * These three casts succeed only on a variant 1 binding; on variant 0 the slots hold
   * LinearLayouts and a RecyclerView, and the cast throws ClassCastException.
   */
  public AppCompatTextView getTotalText() { return (AppCompatTextView) leftPanel; }
  public AppCompatTextView getLimitText() { return (AppCompatTextView) rightPanel; }
  public AppCompatTextView getRemainingText() { return (AppCompatTextView) recycler; }
  public View getDivider() { return footer; }

  /**
   * bind only produces variant 0, using the entry-layout constructor; a progress-layout binding
   * has to be built through the second constructor.
   */
  @NonNull
  public static ProgressCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and reuse id, so at a break id names the first missing child. If
    // the recycler is absent, the icon, the input and both panels were found and the message names
    // R.id.recycler.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.inputField;
      TextInputEditText inputField = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }
      id = R.id.leftPanel;
      LinearLayout leftPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }
      id = R.id.rightPanel;
      LinearLayout rightPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }
      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      id = R.id.detailText;
      AppCompatTextView detailText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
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
      id = R.id.valueText;
      AppCompatTextView valueText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }
      id = R.id.footer;
      // The footer is fetched as a plain View, so any widget with this id passes.
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // Casts the root to ConstraintLayout, throwing ClassCastException for any other root after
      // all ten lookups pass.
      return new ProgressCardBinding((ConstraintLayout) rootView, icon, inputField, leftPanel, rightPanel, recycler, detailText, titleText, subtitleText, valueText, footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
