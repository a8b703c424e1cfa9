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

import viewbinding.ViewBinding;

/**
 * One binding type serves two layouts. Shared fields are typed loosely enough for both
 * constructors to fill them; read variant before casting any View field.
 */
public final class ProgressCardBinding implements ViewBinding {
  // 0 for the entry layout, 1 for the progress layout; both have the same root.
  public final int variant;

  public final ConstraintLayout rootView;

  public final AppCompatImageView icon;

  /**
   * Declared as View because the entry layout passes a text input here and the progress layout a
   * linear progress indicator.
   */
  public final View entryInput;

  /**
   * A LinearLayout in the entry layout and a text view in the progress layout. secondaryRow and
   * list differ the same way, with list a RecyclerView in the entry layout.
   */
  public final View historyRow;

  public final View secondaryRow;

  public final View list;

  public final AppCompatTextView title;

  public final AppCompatTextView entryLabel;

  public final AppCompatTextView amountLabel;

  public final AppCompatTextView amountValue;

  public final View footerSpacer;

  /**
   * Constructor for the entry layout; always sets variant 0.
   */
  public ProgressCardBinding(ConstraintLayout rootView, AppCompatImageView icon,
      TextInputEditText entryInput, LinearLayout historyRow, LinearLayout secondaryRow,
      RecyclerView list, AppCompatTextView title, AppCompatTextView entryLabel,
      AppCompatTextView amountLabel, AppCompatTextView amountValue, View footerSpacer) {
    this.variant = 0;
    this.rootView = rootView;
    this.icon = icon;
    this.entryInput = entryInput;
    this.historyRow = historyRow;
    this.secondaryRow = secondaryRow;
    this.list = list;
    this.title = title;
    this.entryLabel = entryLabel;
    this.amountLabel = amountLabel;
    this.amountValue = amountValue;
    this.footerSpacer = footerSpacer;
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
   * Constructor for the progress layout; always sets variant 1. Its parameter order differs from
   * the entry constructor, so match arguments by name, not position.
   */
  public ProgressCardBinding(ConstraintLayout rootView, ShapeableImageView icon,
      AppCompatTextView title, AppCompatTextView entryLabel, LinearProgressIndicator entryInput,
      AppCompatTextView amountLabel, AppCompatTextView amountValue, AppCompatTextView historyRow,
      AppCompatTextView secondaryRow, AppCompatTextView list, View footerSpacer) {
    this.variant = 1;
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.entryLabel = entryLabel;
    this.entryInput = entryInput;
    this.amountLabel = amountLabel;
    this.amountValue = amountValue;
    this.historyRow = historyRow;
    this.secondaryRow = secondaryRow;
    this.list = list;
    this.footerSpacer = footerSpacer;
  }
}
