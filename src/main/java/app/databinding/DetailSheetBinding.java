/*
 * Binds a sheet of seven row layouts, a button and eight labels under a ConstraintLayout root.
 * There is no inflate, so callers inflate the layout and pass its root to bind, which looks up
 * eighteen children one after another in nested ifs, each needing the previous one to be found.
 * Two title views are among them but only gate success. When every check passes the constructor
 * stores the views and sets three extra fields from label2, label5 and label8; otherwise control
 * falls out of the nest to a NullPointerException naming the view that was absent.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailSheetBinding implements ViewBinding {

    /**
     * rootView is the view passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    public final ConstraintLayout rootView;

    public final MaterialButton button;

    /**
     * The row fields are declared, passed and looked up in the order first, fourth, fifth,
     * seventh, second, sixth, third, not by number.
     */
    public final LinearLayout firstRow;

    public final LinearLayout fourthRow;

    public final LinearLayout fifthRow;

    public final LinearLayout seventhRow;

    public final LinearLayout secondRow;

    public final LinearLayout sixthRow;

    public final LinearLayout thirdRow;

    /**
     * label1 to label8 are all AppCompatTextView, each from its own lookup in bind.
     */
    public final AppCompatTextView label1;

    public final AppCompatTextView label2;

    public final AppCompatTextView label3;

    public final AppCompatTextView label4;

    public final AppCompatTextView label5;

    public final AppCompatTextView label6;

    public final AppCompatTextView label7;

    public final AppCompatTextView label8;

    /** Plan labels the paywall marks selected, so their long texts scroll. */
    public final AppCompatTextView labelsLl;

    /**
     * labels2 is not looked up on its own; the constructor sets it to label5.
     */
    public final AppCompatTextView labels2;

    /**
     * secondSelectedIcon holds the label8 text view, set by the constructor.
     */
    public final AppCompatTextView secondSelectedIcon;

    /**
     * All seven rows are LinearLayout and all eight labels AppCompatTextView, so arguments swapped
     * within either group still compile and bind the wrong views; bind passes them in the order it
     * found them.
     */
    public DetailSheetBinding(ConstraintLayout rootView, MaterialButton button,
            LinearLayout firstRow, LinearLayout fourthRow,
            LinearLayout fifthRow, LinearLayout seventhRow,
            LinearLayout secondRow, LinearLayout sixthRow,
            LinearLayout thirdRow, AppCompatTextView label1,
            AppCompatTextView label2, AppCompatTextView label3,
            AppCompatTextView label4, AppCompatTextView label5,
            AppCompatTextView label6, AppCompatTextView label7,
            AppCompatTextView label8) {
        this.rootView = rootView;
        this.button = button;
        this.firstRow = firstRow;
        this.fourthRow = fourthRow;
        this.fifthRow = fifthRow;
        this.seventhRow = seventhRow;
        this.secondRow = secondRow;
        this.sixthRow = sixthRow;
        this.thirdRow = thirdRow;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
        this.label8 = label8;
        // These three assignments reuse arguments already stored, so each alias and its source
        // always refer to one view.
        this.labelsLl = label2;
        this.labels2 = label5;
        this.secondSelectedIcon = label8;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * rootView must be the inflated sheet layout whose top view is a ConstraintLayout; the cast at
     * the end throws ClassCastException otherwise.
     */
    public static DetailSheetBinding bind(View rootView) {
        // id is set before each lookup and never reset, so it names the last lookup tried when the
        // nest is left.
        int id;
        // The ids are integer literals rather than R.id constants, so each must equal the id of
        // the view it should find in the resources packaged with this code; any other value gives
        // null and the error below.
        id = 2131362009;
        MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            // Each later check sits inside the previous if, so the nesting depth equals the number
            // of views already found.
            id = 2131362169;
            LinearLayout firstRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (firstRow != null) {
                id = 2131362174;
                LinearLayout fourthRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (fourthRow != null) {
                    id = 2131362204;
                    LinearLayout fifthRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (fifthRow != null) {
                        id = 2131362619;
                        LinearLayout seventhRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (seventhRow != null) {
                            id = 2131362621;
                            LinearLayout secondRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (secondRow != null) {
                                id = 2131362626;
                                LinearLayout sixthRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (sixthRow != null) {
                                    id = 2131362644;
                                    LinearLayout thirdRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (thirdRow != null) {
                                        // Both titles are required to exist but are not kept in the binding.
                                        id = 2131363128;
                                        AppCompatTextView title1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (title1 != null) {
                                            id = 2131363129;
                                            AppCompatTextView title2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (title2 != null) {
                                                id = 2131363291;
                                                // label1 through label8 are searched only after both
                                                // titles, so a missing title is reported ahead of
                                                // any missing label.
                                                AppCompatTextView label1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                if (label1 != null) {
                                                    id = 2131363292;
                                                    AppCompatTextView label2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (label2 != null) {
                                                        id = 2131363299;
                                                        AppCompatTextView label3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (label3 != null) {
                                                            id = 2131363300;
                                                            AppCompatTextView label4 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (label4 != null) {
                                                                id = 2131363301;
                                                                AppCompatTextView label5 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (label5 != null) {
                                                                    id = 2131363319;
                                                                    AppCompatTextView label6 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (label6 != null) {
                                                                        id = 2131363320;
                                                                        AppCompatTextView label7 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (label7 != null) {
                                                                            id = 2131363321;
                                                                            AppCompatTextView label8 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (label8 != null) {
                                                                                // Reached only when all eighteen lookups, including
                                                                                // both titles, returned non-null views.
                                                                                return new DetailSheetBinding((ConstraintLayout) rootView, button,
                                                                                        firstRow, fourthRow, fifthRow, seventhRow,
                                                                                        secondRow, sixthRow, thirdRow, label1,
                                                                                        label2, label3, label4, label5,
                                                                                        label6, label7, label8);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed check lands here with id holding that lookup's literal; e.g. if label3 is
        // absent, label1 and label2 were found, id is the literal set just before label3's lookup,
        // and getResourceName turns it into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
