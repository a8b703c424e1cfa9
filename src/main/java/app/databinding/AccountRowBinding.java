// One binding class for several rows; kind tells which. Callers build kinds 3, 4, 5 and 8 by hand; inflate and bind give kind 0 from R.layout.account_row (report, balance, member and summary rows). Fields a kind does not fill stay null.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.pellemex.expensemanager.R;

/**
 * One binding type shared by several row shapes. Which fields hold views depends on kind, and on
 * whether the binding came from bind or from the public constructor.
 */
public final class AccountRowBinding implements ViewBinding {
  /**
   * 0 for rows made by bind; otherwise the value the caller passed to the public constructor. A
   * value other than 3, 4, 5 or 8 passed there leaves every view field null.
   */
  public final int kind;

  /**
   * Typed as ViewGroup, so a hand-built row may use any container as its root.
   */
  @NonNull
  private final ViewGroup rootView;

  /** Kind 3. */
  public final AppCompatImageView actionIcon;

  /** Kind 3. */
  public final AppCompatImageView checkIcon;

  /** Kind 3. */
  public final AppCompatTextView periodText;

  /** Kind 3. */
  public final AppCompatTextView statusText;

  /** Kind 3. */
  public final AppCompatTextView nameText;

  /** Kinds 4 and 5. */
  public final View iconView;

  /** Kinds 4 and 5. */
  public final View secondaryView;

  /** Kinds 4 and 5. */
  public final View primaryText;

  /** Kinds 4 and 5. */
  public final View detailText;

  /** Kinds 0, 4 and 5. */
  public final View divider;

  /** Kind 8. */
  public final View rowFirst;

  /** Kind 8. */
  public final View rowSecond;

  /** Kind 8. */
  public final View rowThird;

  /** Kind 8. */
  public final View rowFourth;

  /** Kind 8. */
  public final View rowFifth;

  /**
   * This field and the ones below, through titleInput, are filled only in kind 0. The public
   * constructor sets each of them to null, so check kind before reading them.
   */
  public final ShapeableImageView icon;

  public final ShapeableImageView imageView;

  public final AppCompatTextView title;

  public final AppCompatTextView titleText;

  public final AppCompatTextView amount;

  public final AppCompatTextView percent;

  public final AppCompatTextView balance;

  /**
   * Kind 0 only. bind fails if the layout lacks permission_spinner.
   */
  public final Spinner permissionSpinner;

  public final AppCompatTextView accountText;

  public final AppCompatTextView categoryText;

  public final AppCompatTextView payeeText;

  public final AppCompatTextView recipientText;

  public final AppCompatTextView confirmationText;

  public final AppCompatTextView confirmationTypeText;

  /** The category field (category_text), under the name the planned-payment form's checks use. */
  public final AppCompatTextView detailsRow;

  /** The account field (account_text), under the name the planned-payment form's checks use. */
  public final AppCompatTextView inputIcon;

  /**
   * In kind 0 this is the same TextInputEditText object as titleInput, so text set through either
   * field lands in the same box.
   */
  public final TextInputEditText inputField;

  public final TextInputEditText titleInput;

  /** Kind 0: the share bar TopExpenseAdapter's balance-by-account row fills; null in other kinds. */
  public LinearProgressIndicator progress;

  /** Builds kind 3, 4, 5 or 8 from the caller's views, in that kind's order. */
  public AccountRowBinding(@NonNull ViewGroup rootView, @NonNull View p0, @NonNull View p1, @NonNull View p2, @NonNull View p3, @NonNull View p4, int kind) {
    // Each field below picks its argument by kind. Nothing checks the views against kind except
    // the casts.
    this.kind = kind;
    this.rootView = rootView;
    // For kind 3, the five views are cast to their typed fields, so passing a view of the wrong
    // class throws ClassCastException here.
    this.actionIcon = kind == 3 ? (AppCompatImageView) p0 : null;
    this.checkIcon = kind == 3 ? (AppCompatImageView) p1 : null;
    this.periodText = kind == 3 ? (AppCompatTextView) p2 : null;
    this.statusText = kind == 3 ? (AppCompatTextView) p3 : null;
    this.nameText = kind == 3 ? (AppCompatTextView) p4 : null;
    // Kinds 4 and 5 share iconView (p0) and divider (p4) but place the middle three views
    // differently. For example, views (a, b, c, d, e) give kind 4 secondaryView b, primaryText c
    // and detailText d, while kind 5 gets secondaryView c, primaryText d and detailText b.
    this.iconView = kind == 4 ? p0 : kind == 5 ? p0 : null;
    this.secondaryView = kind == 4 ? p1 : kind == 5 ? p2 : null;
    this.primaryText = kind == 4 ? p2 : kind == 5 ? p3 : null;
    this.detailText = kind == 4 ? p3 : kind == 5 ? p1 : null;
    this.divider = kind == 4 ? p4 : kind == 5 ? p4 : null;
    // Kind 8 keeps the five views in argument order, p0 as rowFirst through p4 as rowFifth,
    // untyped.
    this.rowFirst = kind == 8 ? p0 : null;
    this.rowSecond = kind == 8 ? p1 : null;
    this.rowThird = kind == 8 ? p2 : null;
    this.rowFourth = kind == 8 ? p3 : null;
    this.rowFifth = kind == 8 ? p4 : null;
    // Hand-built kinds have none of the views that bind looks up, so every kind 0 field is null,
    // and progress keeps its default null.
    this.icon = null;
    this.imageView = null;
    this.title = null;
    this.titleText = null;
    this.amount = null;
    this.percent = null;
    this.balance = null;
    this.permissionSpinner = null;
    this.accountText = null;
    this.categoryText = null;
    this.payeeText = null;
    this.recipientText = null;
    this.confirmationText = null;
    this.confirmationTypeText = null;
    this.detailsRow = null;
    this.inputIcon = null;
    this.inputField = null;
    this.titleInput = null;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller adds the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // Passes the parent only for LayoutParams; this overload never attaches the row.
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static AccountRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, only supplies LayoutParams here. Attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.account_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds kind 0, the R.layout.account_row row. */
  @NonNull
  public static AccountRowBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first missing view. The order
    // below decides which one is reported when several are absent.
    missingId: {
      id = R.id.icon;
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image_view;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.amount;
      AppCompatTextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.percent;
      AppCompatTextView percent = ViewBindings.findChildViewById(rootView, id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.balance;
      AppCompatTextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.permission_spinner;
      Spinner permissionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (permissionSpinner == null) {
        break missingId;
      }

      // details_row must be present as a LinearLayout or bind throws, but the view found here is
      // not kept in any field.
      id = R.id.details_row;
      LinearLayout detailsRow = ViewBindings.findChildViewById(rootView, id);
      if (detailsRow == null) {
        break missingId;
      }

      id = R.id.account_text;
      AppCompatTextView accountText = ViewBindings.findChildViewById(rootView, id);
      if (accountText == null) {
        break missingId;
      }

      id = R.id.category_text;
      AppCompatTextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.payee_text;
      AppCompatTextView payeeText = ViewBindings.findChildViewById(rootView, id);
      if (payeeText == null) {
        break missingId;
      }

      id = R.id.recipient_text;
      AppCompatTextView recipientText = ViewBindings.findChildViewById(rootView, id);
      if (recipientText == null) {
        break missingId;
      }

      id = R.id.title_input;
      TextInputEditText titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      // input_icon must be present as an image view or bind throws; the view found here is not
      // kept in any field.
      id = R.id.input_icon;
      AppCompatImageView inputIcon = ViewBindings.findChildViewById(rootView, id);
      if (inputIcon == null) {
        break missingId;
      }

      id = R.id.input_field;
      TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.confirmation_type_text;
      AppCompatTextView confirmationTypeText = ViewBindings.findChildViewById(rootView, id);
      if (confirmationTypeText == null) {
        break missingId;
      }

      id = R.id.confirmation_text;
      AppCompatTextView confirmationText = ViewBindings.findChildViewById(rootView, id);
      if (confirmationText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // progress is required too, even though the private constructor has no parameter for it; it
      // is assigned after construction, below.
      id = R.id.progress;
      LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The private constructor takes its arguments by position, so this order decides which view
      // lands in which field. categoryText and accountText each appear twice, filling their own
      // fields and the two renamed ones. rootView must be a ViewGroup for the cast.
      AccountRowBinding binding = new AccountRowBinding((ViewGroup) rootView, icon, imageView, title, titleText, amount, percent, balance, permissionSpinner, categoryText, accountText, categoryText, payeeText, recipientText, titleInput, accountText, titleInput /* the title field as inputField too */, confirmationTypeText, confirmationText, divider);
      // progress is non-final and set only here, so hand-built kinds never get one.
      binding.progress = progress;
      return binding;
    }
    // Resource name of the first missing id, used to name that view in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Called only from bind. It fixes kind at 0 and nulls every field that belongs to kinds 3, 4, 5
   * and 8. Its detailsRow and inputIcon parameters are typed AppCompatTextView to match the
   * fields, not the views bind finds under those ids.
   */
  private AccountRowBinding(@NonNull ViewGroup rootView, @NonNull ShapeableImageView icon, @NonNull ShapeableImageView imageView, @NonNull AppCompatTextView title, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView amount, @NonNull AppCompatTextView percent, @NonNull AppCompatTextView balance, @NonNull Spinner permissionSpinner, @NonNull AppCompatTextView detailsRow, @NonNull AppCompatTextView accountText, @NonNull AppCompatTextView categoryText, @NonNull AppCompatTextView payeeText, @NonNull AppCompatTextView recipientText, @NonNull TextInputEditText titleInput, @NonNull AppCompatTextView inputIcon, @NonNull TextInputEditText inputField, @NonNull AppCompatTextView confirmationTypeText, @NonNull AppCompatTextView confirmationText, @NonNull View divider) {
    this.kind = 0;
    this.rootView = rootView;
    this.actionIcon = null;
    this.checkIcon = null;
    this.periodText = null;
    this.statusText = null;
    this.nameText = null;
    this.iconView = null;
    this.secondaryView = null;
    this.primaryText = null;
    this.detailText = null;
    this.divider = divider;
    this.rowFirst = null;
    this.rowSecond = null;
    this.rowThird = null;
    this.rowFourth = null;
    this.rowFifth = null;
    this.icon = icon;
    this.imageView = imageView;
    this.title = title;
    this.titleText = titleText;
    this.amount = amount;
    this.percent = percent;
    this.balance = balance;
    this.permissionSpinner = permissionSpinner;
    this.accountText = accountText;
    this.categoryText = categoryText;
    this.payeeText = payeeText;
    this.recipientText = recipientText;
    this.confirmationText = confirmationText;
    this.confirmationTypeText = confirmationTypeText;
    this.detailsRow = detailsRow;
    this.inputIcon = inputIcon;
    this.inputField = inputField;
    this.titleInput = titleInput;
  }
}
