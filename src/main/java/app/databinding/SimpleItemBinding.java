// One binding class for several small rows; kind tells which layout the views came from. The
// callers build kinds 5, 7, 8, 10 and 11 by hand from their own lookups; inflate and bind give
// kind 0 (R.layout.simple_item_v0, the account and member row). Fields a kind does not fill stay
// null.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.pellemex.expensemanager.R;

public final class SimpleItemBinding implements ViewBinding {
  public final int kind;

  @NonNull
  private final ViewGroup rootView;

  /** Kind 11: the insights panel root. */
  public final ViewGroup layoutRoot;

  /** Kind 0 and 8: the row title; kind 7: the category title. */
  public final AppCompatTextView title;

  /** Kind 0 and 5: the title text. */
  public final AppCompatTextView titleText;

  /** Kind 0: the avatar or account-type image. */
  public final ShapeableImageView image;

  /** Kind 0: the balance line. */
  public final AppCompatTextView balanceText;

  /** Kind 0: the secondary line (or action). */
  public final AppCompatTextView secondary;

  /** Kind 5: the group image. */
  public final ShapeableImageView imageView;

  /** Kind 5: the status line. */
  public final AppCompatTextView statusText;

  /** Kind 7: the category icon. */
  public final ShapeableImageView icon;

  /** Kind 7: the row divider. */
  public final View divider;

  /** Kind 8: the selected-tab indicator. */
  public final View indicator;

  /** Kind 8: the tab badge. */
  public final View badge;

  /** Kind 10: the panel button. */
  public final MaterialButton button2;

  /** Kind 10: the first bar. */
  public final LinearProgressIndicator progressBar1;

  /** Kind 10: the second bar. */
  public final LinearProgressIndicator progressBar2;

  /** Kind 11: the insights chart. */
  public final PieChart viewContent;

  /** Kind 11: the insights total. */
  public final AppCompatTextView txtValue;

  /** Kind 11: the insights total, under the name the dashboard callbacks read. */
  public final AppCompatTextView amountText;

  /** Kind 11: the insights action. */
  public final AppCompatTextView txtAction;

  /** A pager no row of this class holds; callers that read it get null. */
  public final ViewPager2 viewPager;

  /** Builds kind 5, 7, 8, 10 or 11 from views the caller looked up, in that kind's order. */
  public SimpleItemBinding(int kind, @NonNull ViewGroup rootView, @NonNull View first,
      @NonNull View second, @NonNull View third) {
    this.kind = kind;
    this.rootView = rootView;
    this.layoutRoot = kind == 11 ? rootView : null;
    this.title = kind == 7 ? (AppCompatTextView) second
        : kind == 8 ? (AppCompatTextView) first : null;
    this.titleText = kind == 5 ? (AppCompatTextView) third : null;
    this.image = null;
    this.balanceText = null;
    this.secondary = null;
    this.imageView = kind == 5 ? (ShapeableImageView) first : null;
    this.statusText = kind == 5 ? (AppCompatTextView) second : null;
    this.icon = kind == 7 ? (ShapeableImageView) first : null;
    this.divider = kind == 7 ? third : null;
    this.indicator = kind == 8 ? second : null;
    this.badge = kind == 8 ? third : null;
    this.button2 = kind == 10 ? (MaterialButton) first : null;
    this.progressBar1 = kind == 10 ? (LinearProgressIndicator) second : null;
    this.progressBar2 = kind == 10 ? (LinearProgressIndicator) third : null;
    this.viewContent = kind == 11 ? (PieChart) first : null;
    this.txtValue = kind == 11 ? (AppCompatTextView) second : null;
    this.amountText = this.txtValue;
    this.txtAction = kind == 11 ? (AppCompatTextView) third : null;
    this.viewPager = null;
  }

  /** Kind 0, from R.layout.simple_item_v0. */
  public SimpleItemBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView image,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView balanceText,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView secondary) {
    this.kind = 0;
    this.rootView = rootView;
    this.layoutRoot = null;
    this.title = title;
    this.titleText = titleText;
    this.image = image;
    this.balanceText = balanceText;
    this.secondary = secondary;
    this.imageView = null;
    this.statusText = null;
    this.icon = null;
    this.divider = null;
    this.indicator = null;
    this.badge = null;
    this.button2 = null;
    this.progressBar1 = null;
    this.progressBar2 = null;
    this.viewContent = null;
    this.txtValue = null;
    this.amountText = null;
    this.txtAction = null;
    this.viewPager = null;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_item_v0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.balance_text;
      AppCompatTextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.secondary;
      AppCompatTextView secondary = ViewBindings.findChildViewById(rootView, id);
      if (secondary == null) {
        break missingId;
      }

      return new SimpleItemBinding((LinearLayout) rootView, image, titleText, balanceText, title,
          secondary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
