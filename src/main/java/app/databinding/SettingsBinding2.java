/*
 * One binding class serves several unrelated layouts by storing their views in untyped Object
 * fields and recording in kind which layout filled them. inflate, inflateWithParent and bind each
 * inflate or receive a layout, check a chain of numeric view ids in nested ifs, and return an
 * instance of kind 0, 1 or 4. Other kinds come from the public constructors: the LinearLayout one
 * fixes kind 5 and the no-argument one kind 7. The nine-view constructor stores views by position
 * only, so the field names do not describe their contents. The getter groups below cast the same
 * fields to the types one kind holds, so a getter called on another kind returns whatever that
 * kind stored there or can throw ClassCastException.
 */
package app.databinding;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.pellemex.expensemanager.view.CircularSeekBar;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

import androidx.viewbinding.ViewBindings;

public final class SettingsBinding2 implements ViewBinding {

    /**
     * Holds the layout root for every kind built with views, and getRoot casts it by kind.
     */
    public Object root;

    /**
     * seekBar through completionRef take the second to ninth view arguments of the nine-view
     * constructor in declaration order; what each one holds depends on kind.
     */
    public Object seekBar;

    public Object titleLabel;

    public Object seekBarSecondary;

    public Object subtitleLabel;

    public Object bodyLabel;
    public Object actionLabel;

    // Selects which layout or role this instance holds; the fields are reused accordingly.
    public final int kind;

    /**
     * Sets kind 7 and leaves every view field null. None of inflate, inflateWithParent or bind
     * produces this kind.
     */
    public SettingsBinding2() {
        this.kind = 7;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Kinds 0 to 4 are built with a ConstraintLayout root. Any other value, including 5 from
        // the LinearLayout constructor, takes the LinearLayout branch.
        switch (kind) {
			case 0:
        return (ConstraintLayout) root;
			case 1:
        return (ConstraintLayout) root;
			case 2:
        return (ConstraintLayout) root;
			case 3:
        return (ConstraintLayout) root;
			case 4:
        return (ConstraintLayout) root;
			default:
        return (LinearLayout) root;
        }
    }

    @NonNull
    public static SettingsBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the view is detached and carries no container layout params
        // until the caller adds it.
        View view = inflater.inflate(2131558533, null, false);
        // id is set before each lookup and left at the failed one, so the exception at the end
        // names the first missing view.
        int id = 2131362004;
        MaterialButton firstButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131362004);
        if (firstButton != null) {

            id = 2131362032;
            MaterialButton secondButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131362032);

            if (secondButton != null) {

                id = 2131362480;
                AppCompatImageView firstImage = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362480);

                if (firstImage != null) {
                    id = 2131362547;
                    // This image is checked for presence only and not passed to the constructor.
                    // The LinearLayout and the two text views below are handled the same way.
                    if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131362547) != null) {

                        id = 2131362808;
                        AppCompatImageView secondImage = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362808);
                        if (secondImage != null) {
                            id = 2131362809;

                            AppCompatImageView thirdImage = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362809);
                            if (thirdImage != null) {

                                id = 2131362810;
                                AppCompatImageView fourthImage = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362810);
                                if (fourthImage != null) {
                                    id = 2131362811;
                                    AppCompatImageView fifthImage = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362811);
                                    if (fifthImage != null) {
                                        id = 2131362812;
                                        AppCompatImageView sixthImage = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362812);
                                        if (sixthImage != null) {
                                        id = 2131362813;

                                        if ((LinearLayout) ViewBindings.findChildViewById(view, 2131362813) != null) {

                                            id = 2131363361;
                                            if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131363361) != null) {
                                                id = 2131363362;

                                                if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131363362) != null) {

                                                    // Builds kind 0. firstButton goes to seekBar,
                                                    // secondButton to titleLabel, and firstImage through
                                                    // sixthImage to seekBarSecondary through
                                                    // completionRef. The root cast requires a
                                                    // ConstraintLayout.
                                                    return new SettingsBinding2((ConstraintLayout) view, firstButton, secondButton, firstImage, secondImage, thirdImage, fourthImage, fifthImage, sixthImage, 0);    }
                                                }
                                        }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check in the nesting above.
        String missingResourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    /**
     * Hold the eighth and ninth view arguments of the nine-view constructor, and secondLabel and
     * thirdLabel of the LinearLayout one.
     */
    public Object settingsRef;
    public Object completionRef;

    // The names FragmentDashboard and FragmentCashFlow read on the kind 4 (cash flow) panel built
    // by bind: the seek bars and labels in the order of their ids.
    public ConstraintLayout getLayoutRoot() { return (ConstraintLayout) root; }
    /**
     * On a kind 4 instance from bind, seekBar holds primarySeekBar and titleLabel holds
     * secondarySeekBar. The expense getter therefore reads the first seek bar and the income
     * getter the second.
     */
    public CircularSeekBar getSeekBarExpense() { return (CircularSeekBar) seekBar; }
    public CircularSeekBar getSeekBarIncome() { return (CircularSeekBar) titleLabel; }
    /**
     * seekBarSecondary, subtitleLabel, bodyLabel and actionLabel hold bind's firstLabel to
     * fourthLabel, in that order.
     */
    public AppCompatTextView getTxtCashFlowAmount() { return (AppCompatTextView) seekBarSecondary; }
    public AppCompatTextView getTxtCashFlowExpenseAmount() { return (AppCompatTextView) subtitleLabel; }
    public AppCompatTextView getTxtExpensePercent() { return (AppCompatTextView) bodyLabel; }
    public AppCompatTextView getTxtCashFlowIncomeAmount() { return (AppCompatTextView) actionLabel; }
    /**
     * settingsRef holds bind's fifthLabel.
     */
    public AppCompatTextView getTxtIncomePercent() { return (AppCompatTextView) settingsRef; }
    /**
     * getTxtAction and getDescriptionLabel both return completionRef, which is bind's sixthLabel,
     * so they are the same view.
     */
    public AppCompatTextView getTxtAction() { return (AppCompatTextView) completionRef; }
    public AppCompatTextView getDescriptionLabel() { return (AppCompatTextView) completionRef; }

    // The names ExpenseListAdapter reads on its two rows built with the nine-view constructor:
    // kind 2 (budget set-up row, type 17) and kind 3 (planned payment row, type 7).
    public Object getNameText() { return kind == 2 ? seekBar : bodyLabel; }
    public Object getBadgeView() { return kind == 2 ? bodyLabel : seekBar; }
    /**
     * The remaining row getters each return one field whatever kind is set, with no cast, so
     * callers cast to the type their kind holds.
     */
    public Object getContentView() { return titleLabel; }
    public Object getStatusText() { return seekBarSecondary; }
    public Object getAmountText() { return subtitleLabel; }
    public Object getDetailText() { return actionLabel; }
    public Object getHeadlineText() { return settingsRef; }
    public Object getDivider() { return completionRef; }

    // The rate dialog (inflate, kind 0): its rate button (secondButton, the one the other two callers
    // rate with) and "not now" button, close icon and the first three of its five stars.
    public View getPrimaryButton() { return (View) titleLabel; }
    public View getSecondaryButton() { return (View) seekBar; }
    /**
     * firstImage sits in seekBarSecondary. secondImage, thirdImage and fourthImage sit in
     * subtitleLabel, bodyLabel and actionLabel, which getAction, getBody and getSubtitle return.
     */
    public View getCloseIcon() { return (View) seekBarSecondary; }
    public View getAction() { return (View) subtitleLabel; }
    public View getBody() { return (View) bodyLabel; }
    public View getSubtitle() { return (View) actionLabel; }

    /**
     * Stores its nine views by position whatever the parameter names say, and takes kind from the
     * caller: inflate passes 0, inflateWithParent 1 and bind 4.
     */
    public SettingsBinding2(

                            @NonNull ConstraintLayout  root,

            @NonNull  View buttonSave, @NonNull View    buttonSkip,
             @NonNull View    imageCategory  ,

                               @NonNull View    imageCategoryFood,
              @NonNull View    imageCategoryvehicle,
                @NonNull View    imageCategoryFashion,
                  @NonNull  View    imageCategoryExpense    ,
                       @NonNull    View    imageIncome,
                       int kind
          ) {
        // kind is final and set only here or in the other two constructors, so an instance never
        // changes layouts after construction.
        this.kind = kind;
        this.root = root;
        this.seekBar = buttonSave;
        this.titleLabel = buttonSkip;
        this.seekBarSecondary = imageCategory;
        this.subtitleLabel = imageCategoryFood;
        this.bodyLabel = imageCategoryvehicle;

        this.actionLabel = imageCategoryFashion;
        this.settingsRef = imageCategoryExpense;
        this.completionRef =  imageIncome;
    }

    /**
     * Fixes kind 5. Compared with the nine-view constructor, its third and fourth arguments are
     * swapped: searchIcon goes to seekBarSecondary and headerRow to titleLabel. The rest follow in
     * order.
     */
    public SettingsBinding2(
            @NonNull LinearLayout root,
            @NonNull TextInputEditText searchField,
            @NonNull AppCompatImageView searchIcon,
            @NonNull LinearLayout headerRow,
            @NonNull LinearLayout contentRow,
            @NonNull RecyclerView recyclerView,
            @NonNull AppCompatTextView firstLabel,
            @NonNull AppCompatTextView secondLabel,
            @NonNull AppCompatTextView thirdLabel) {
        this.kind = 5;
        this.root = root;
        this.seekBar = searchField;
        this.seekBarSecondary = searchIcon;
        this.titleLabel = headerRow;
        this.subtitleLabel = contentRow;
        this.bodyLabel = recyclerView;
        this.actionLabel = firstLabel;
        this.settingsRef = secondLabel;
        this.completionRef = thirdLabel;
    }



  @NonNull
    public static SettingsBinding2 inflateWithParent(@NonNull LayoutInflater inflater,@NonNull ViewGroup root) {
        // root only supplies layout params; with attach false the view is never added to it, so
        // the caller must add it.
        View v = inflater.inflate(2131558613, root, false);
        // id follows each lookup so the message at the end names the view that was absent.
        int id = 2131362003;

            AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(v, 2131362003);
            if (textView != null) {
                id = 2131362083;
                MaterialCheckBox checkBox = (MaterialCheckBox) ViewBindings.findChildViewById(v, 2131362083);

                if (checkBox != null) {
 id = 2131362264;

 AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(v, 2131362264);

 if (imageView != null) {
     id = 2131362272;

     TextInputEditText editText = (TextInputEditText) ViewBindings.findChildViewById(v, 2131362272);
     if (editText != null) {

         id =  2131362447;
         ShapeableImageView shapeableImage = (ShapeableImageView) ViewBindings.findChildViewById(v, 2131362447);
         if (shapeableImage != null) {
             id =  2131362595;
             LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(v, 2131362595);
             if (container != null) {


                 id =   2131362914;
                 // This RelativeLayout is checked for presence only and stored nowhere.
                 if ((RelativeLayout) ViewBindings.findChildViewById(v, 2131362914) != null) {

                     id = 2131363153;


                     AppCompatTextView firstLabel = (AppCompatTextView) ViewBindings.findChildViewById(v, 2131363153);
                     if (firstLabel != null) {
                         id =   2131363402;

                         AppCompatTextView secondLabel = (AppCompatTextView) ViewBindings.findChildViewById(v, 2131363402);
                         if (secondLabel != null) {

                             // Builds kind 1. textView, checkBox, imageView, editText,
                             // shapeableImage, container, firstLabel and secondLabel fill seekBar
                             // through completionRef in that order. The root must be a
                             // ConstraintLayout.
                             return    new SettingsBinding2(

                              (ConstraintLayout) v
                              
                                     , textView, checkBox ,     imageView, editText  ,    shapeableImage  , container,   firstLabel, secondLabel,1);
                         }
                     }

                 }
             }
         }
     }
 }
   }
            }

        // Reached when any check above fails.
        String missingResourceName = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }


@NonNull
public static SettingsBinding2 bind(@NonNull View view) {
    // id starts at the first lookup and moves with each one, so the failure message names the view
    // that was absent.
    int id = 2131362966;

        CircularSeekBar primarySeekBar = (CircularSeekBar) ViewBindings.findChildViewById(view, 2131362966);
        if (primarySeekBar != null) {
            id = 2131362967;
            CircularSeekBar secondarySeekBar = (CircularSeekBar) ViewBindings.findChildViewById(view, 2131362967);

            if (secondarySeekBar != null) {

                id = 2131363175;
                AppCompatTextView firstLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363175);

                if (firstLabel != null) {

                    id = 2131363176;

                    AppCompatTextView secondLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363176);
                    if (secondLabel != null) {
                        id = 2131363177;
                        AppCompatTextView thirdLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363177);
                        if (thirdLabel != null) {
                            id = 2131363178;

                            AppCompatTextView fourthLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363178);
                            if (fourthLabel != null) {
                                id = 2131363179;
                                AppCompatTextView fifthLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363179);
                                if (fifthLabel != null) {
                                    id = 2131363180;
                                    // This label and the next three are only checked for presence.
                                    // So is the final view, which is looked up untyped.
                                    if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131363180) != null) {

                                        id = 2131363222;
                                        if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131363222) != null) {

                                            id = 2131363318;
                                            if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131363318) != null) {

                                                id = 2131363449;
                                            if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131363449) != null) {

                                                id = 2131363458;

                                                AppCompatTextView sixthLabel
                                                        = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363458);
                                                if (sixthLabel != null) {
                                                    id = 2131363517;

                                                    if (ViewBindings.findChildViewById(view, 2131363517) != null) {
                                                        // Builds kind 4. primarySeekBar and secondarySeekBar
                                                        // fill seekBar and titleLabel, and the six stored
                                                        // labels fill seekBarSecondary through
                                                        // completionRef, where the cash flow getters read
                                                        // them.
                                                        return
                                                                new SettingsBinding2

                                                                        ((ConstraintLayout)
                                                                                view, primarySeekBar, secondarySeekBar, firstLabel, secondLabel, thirdLabel, fourthLabel

                                                                                , fifthLabel, sixthLabel, 4);
                                                        }
                                                        }

                                                        }                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }
                }

            }
        }

            // Reached after any failed check above, with id holding that lookup.
            String missingResourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
        }


}
