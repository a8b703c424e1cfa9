// Binding for R.layout.stats (res/layout/stats.xml), with a field for each view its callers read.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pellemex.expensemanager.R;

/**
 * Gives typed access to eleven views of the stats layout. bind looks each one up by ID under the
 * root, in the order the fields are declared, and passes them to the constructor; inflate creates
 * the layout and then binds it. Several field names differ from the IDs they are bound to, so the
 * ID a field comes from is found in bind, not in its name. A missing view stops the lookups and
 * throws a NullPointerException naming its ID.
 */
public final class StatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to R.id.options_panel, a LinearLayout.
   */
  @NonNull
  public final LinearLayout titleLabel;

  /**
   * Bound to R.id.payment_type_row.
   */
  @NonNull
  public final AppCompatTextView subtitleLabel;

  @NonNull
  public final AppCompatTextView paymentTypeText;

  /**
   * Bound to R.id.currency_text.
   */
  @NonNull
  public final AppCompatTextView actionLabel;

  /**
   * Bound to R.id.note_input, an AppCompatEditText, so it takes text input.
   */
  @NonNull
  public final AppCompatEditText seekBar;

  /**
   * Bound to R.id.labels_hint.
   */
  @NonNull
  public final AppCompatTextView settingsRef;

  @NonNull
  public final AppCompatTextView labelText;

  /**
   * bodyLabel is R.id.label_list and labelRecycler is R.id.label_recycler; they are two separate
   * RecyclerViews.
   */
  @NonNull
  public final RecyclerView bodyLabel;

  @NonNull
  public final RecyclerView labelRecycler;

  /**
   * Bound to R.id.item_text.
   */
  @NonNull
  public final AppCompatTextView completionRef;

  /**
   * Bound to R.id.options_toggle, an image view.
   */
  @NonNull
  public final AppCompatImageView seekBarSecondary;

  public StatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout titleLabel,
      @NonNull AppCompatTextView subtitleLabel,
      @NonNull AppCompatTextView paymentTypeText,
      @NonNull AppCompatTextView actionLabel,
      @NonNull AppCompatEditText seekBar,
      @NonNull AppCompatTextView settingsRef,
      @NonNull AppCompatTextView labelText,
      @NonNull RecyclerView bodyLabel,
      @NonNull RecyclerView labelRecycler,
      @NonNull AppCompatTextView completionRef,
      @NonNull AppCompatImageView seekBarSecondary) {
    this.rootView = rootView;
    this.titleLabel = titleLabel;
    this.subtitleLabel = subtitleLabel;
    this.paymentTypeText = paymentTypeText;
    this.actionLabel = actionLabel;
    this.seekBar = seekBar;
    this.settingsRef = settingsRef;
    this.labelText = labelText;
    this.bodyLabel = bodyLabel;
    this.labelRecycler = labelRecycler;
    this.completionRef = completionRef;
    this.seekBarSecondary = seekBarSecondary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root for bind. When attachToParent
    // is true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsBinding bind(@NonNull View rootView) {
    // id keeps the ID being looked up, so the exception after the block names the first missing
    // view.
    int id;
    missingId: {
      id = R.id.options_panel;
      LinearLayout titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.payment_type_row;
      AppCompatTextView subtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      id = R.id.payment_type_text;
      AppCompatTextView paymentTypeText = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeText == null) {
        break missingId;
      }

      id = R.id.currency_text;
      AppCompatTextView actionLabel = ViewBindings.findChildViewById(rootView, id);
      if (actionLabel == null) {
        break missingId;
      }

      id = R.id.note_input;
      AppCompatEditText seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.labels_hint;
      AppCompatTextView settingsRef = ViewBindings.findChildViewById(rootView, id);
      if (settingsRef == null) {
        break missingId;
      }

      id = R.id.label_text;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.label_list;
      RecyclerView bodyLabel = ViewBindings.findChildViewById(rootView, id);
      if (bodyLabel == null) {
        break missingId;
      }

      id = R.id.label_recycler;
      RecyclerView labelRecycler = ViewBindings.findChildViewById(rootView, id);
      if (labelRecycler == null) {
        break missingId;
      }

      id = R.id.item_text;
      AppCompatTextView completionRef = ViewBindings.findChildViewById(rootView, id);
      if (completionRef == null) {
        break missingId;
      }

      id = R.id.options_toggle;
      AppCompatImageView seekBarSecondary = ViewBindings.findChildViewById(rootView, id);
      if (seekBarSecondary == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a root of another type throws ClassCastException.
      return new StatsBinding((ConstraintLayout) rootView, titleLabel, subtitleLabel, paymentTypeText, actionLabel, seekBar, settingsRef, labelText, bodyLabel, labelRecycler, completionRef, seekBarSecondary);
    }
    // getResourceName turns the ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
