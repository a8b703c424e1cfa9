/*
 * Builds and shows the app's modal dialogs: text input, yes/no confirmation, info, message,
 * transaction details and a single OK. Every method takes the same path. It inflates its layout
 * with no parent, then looks up each required child view in a fixed order and wraps the views in a
 * generated binding. It then creates a Dialog with the dashboard dialog theme, sizes the window to
 * the screen width minus side margins, fills in text, wires click listeners and shows the dialog.
 * Results reach the caller only through the callback passed in, which runs before the dialog is
 * dismissed. If any required view is missing, the method throws instead of showing anything.
 */
package app.util3

import app.databinding.ConfirmDialogBinding
import app.databinding.InfoDialogBinding
import app.databinding.TransactionDetailsBinding
import app.databinding.CouponCodeBinding
import app.databinding.AlertDialogBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.text.style.TypefaceSpan
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textfield.TextInputEditText
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.dashboard.model.Transaction

/**
 * Holds no state; each call builds a new Dialog and binding, and nothing is kept between calls.
 */
object DialogFactory {

    /**
     * Shows a dialog that cannot be cancelled by back or outside taps and has one text field;
     * tapping submit hands the field's text to the callback, while the close button dismisses
     * without calling it.
     */
    fun showInputDialog(
        context: Context, function: Function1<String, Unit>
    ) {
        // Inflated without a parent (null, false), so the root's final size comes from the window
        // layout set below rather than from a container.
        val root = LayoutInflater.from(context).inflate(2131558526, null, false)
        // id always holds the ID of the view currently being looked up; when a lookup returns
        // null, the nesting falls through to the throw at the end with id unchanged, so the
        // message names the first view that was missing.
        var id = 2131361999
        val submitBtn = ViewBindings.findChildViewById<View>(root, id) as MaterialButton?
        if (submitBtn != null) {
            id = 2131362278
            val etCoupon = ViewBindings.findChildViewById<View>(root, id) as TextInputEditText?
            if (etCoupon != null) {
                id = 2131362480
                val closeButton = ViewBindings.findChildViewById<View>(root, id) as AppCompatImageView?
                if (closeButton != null) {
                    id = 2131363275
                    // These two text views only have to exist; they are neither kept nor changed
                    // by this method.
                    if ((ViewBindings.findChildViewById<View>(root, id) as AppCompatTextView?) != null) {
                        id = 2131363418
                        if ((ViewBindings.findChildViewById<View>(root, id) as AppCompatTextView?) != null) {
                            // The root must be a ConstraintLayout; any other root type makes this
                            // cast throw ClassCastException.
                            val layout = root as ConstraintLayout
                            val binding = CouponCodeBinding(layout, submitBtn, etCoupon, closeButton)
                            val dialog = Dialog(context, R.style.ThemeOverlay_App_DashboardDialog)
                            dialog.setContentView(layout)
                            // With both flags false, back presses and outside taps do nothing, so
                            // the dialog closes only through the close or submit button.
                            dialog.setCancelable(false)
                            dialog.setCanceledOnTouchOutside(false)
                            val displayMetrics = context.resources.displayMetrics
                            val marginInDp = 10
                            // Converts the margin from dp to pixels by screen density, truncating
                            // toward zero; for example, 10 dp at density 2.75 gives 27.5, which
                            // becomes 27 px.
                            val marginInPx = (marginInDp * displayMetrics.density).toInt()
                            // The margin is taken off both sides; on a 1080 px wide screen with 27
                            // px margins the dialog is 1080 − 54 = 1026 px wide, and the height
                            // wraps its content.
                            val dialogWidth = displayMetrics.widthPixels - 2 * marginInPx
                            // If the dialog has no window, the safe call skips sizing and the
                            // theme's default size stays.
                            dialog.window?.setLayout(
                                dialogWidth,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            closeButton.setOnClickListener { dialog.dismiss() }
                            submitBtn.setOnClickListener {
                                // The text is read at click time, so the callback gets whatever is
                                // in the field then, including an empty string; dismissal happens
                                // only after the callback returns.
                                function(etCoupon.text.toString())
                                dialog.dismiss()
                            }
                            if (!dialog.isShowing) dialog.show()
                            // Returning here is the only way past the throw, which is reached
                            // solely when some lookup came back null.
                            return
                        }
                    }
                }
            }
        }
        // getResourceName turns the stored ID into its package:type/entry name for the message; it
        // throws Resources.NotFoundException instead if the ID does not resolve.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    /**
     * Shows a yes/no confirmation with the given title: yes calls the callback with true, no with
     * false, and the close button dismisses without calling it at all.
     */
    fun showTwoButtonDialog(
        context: Context, title: String, function: Function1<Boolean, Any?>
    ) {
        val root = LayoutInflater.from(context).inflate(2131558506, null, false)
        var id = 2131362027
        val yesBtn = ViewBindings.findChildViewById<View>(root, id) as MaterialButton?
        if (yesBtn != null) {
            id = 2131362057
            val noBtn = ViewBindings.findChildViewById<View>(root, id) as MaterialButton?
            if (noBtn != null) {
                id = 2131362430
                // This image view is required to be present but is not used afterwards.
                if ((ViewBindings.findChildViewById<View>(root, id) as AppCompatImageView?) != null) {
                    id = 2131362480
                    val closeButton = ViewBindings.findChildViewById<View>(root, id) as AppCompatImageView?
                    if (closeButton != null) {
                        id = 2131363418
                        // The subject view gets the title; it is looked up last, so a missing
                        // subject is reported only when every earlier view exists.
                        val subjectTxt = ViewBindings.findChildViewById<View>(root, id) as AppCompatTextView?
                        if (subjectTxt != null) {
                            val layout = root as ConstraintLayout
                            val binding = ConfirmDialogBinding(layout, yesBtn, noBtn, closeButton, subjectTxt)
                            val dialog = Dialog(context, R.style.ThemeOverlay_App_DashboardDialog)
                            dialog.setContentView(layout)
                            dialog.setCancelable(false)
                            dialog.setCanceledOnTouchOutside(false)
                            val displayMetrics = context.resources.displayMetrics
                            // A wider margin than the input dialog: at density 3.0, 20 dp is 60 px
                            // per side, so a 1080 px screen gives a 960 px wide dialog.
                            val marginInDp = 20
                            val marginInPx = (marginInDp * displayMetrics.density).toInt()
                            val dialogWidth = displayMetrics.widthPixels - 2 * marginInPx
                            dialog.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                            subjectTxt.text = title
                            // Each answer button reports its choice first and dismisses second, so
                            // the callback runs while the dialog is still on screen.
                            yesBtn.setOnClickListener {
                                function(true)
                                dialog.dismiss()
                            }
                            noBtn.setOnClickListener {
                                function(false)
                                dialog.dismiss()
                            }
                            // Closing this way leaves the callback uncalled, so a caller waiting
                            // on the answer gets nothing on this path.
                            closeButton.setOnClickListener {
                                dialog.dismiss()
                            }
                            dialog.show()
                            return
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    /**
     * Shows a title and subtitle with one OK button; OK calls the callback with true, and close
     * dismisses without calling it.
     */
    fun showInfoDialog(
        context: Context,
        title: String,
        subTitle: String,
        function: Function1<Boolean, Any?>
    ) {
        val root = LayoutInflater.from(context).inflate(2131558507, null, false)
        var id = 2131362057
        val okBtn = ViewBindings.findChildViewById<View>(root, id) as MaterialButton?
        if (okBtn != null) {
            id = 2131362430
            // Required image view that is only checked for presence, as in the confirmation
            // dialog.
            if ((ViewBindings.findChildViewById<View>(root, id) as AppCompatImageView?) != null) {
                id = 2131362480
                val closeButton = ViewBindings.findChildViewById<View>(root, id) as AppCompatImageView?
                if (closeButton != null) {
                    // The lookup order here only decides which ID the error message names when
                    // several views are missing.
                    id = 2131363401
                    val subTitleText = ViewBindings.findChildViewById<View>(root, id) as AppCompatTextView?
                    if (subTitleText != null) {
                        id = 2131363418
                        val titleText = ViewBindings.findChildViewById<View>(root, id) as AppCompatTextView?
                        if (titleText != null) {
                            val layout = root as ConstraintLayout
                            val binding = InfoDialogBinding(layout, okBtn, closeButton, subTitleText, titleText)
                            val dialog = Dialog(context, R.style.ThemeOverlay_App_DashboardDialog)
                            dialog.setContentView(layout)
                            dialog.setCancelable(false)
                            dialog.setCanceledOnTouchOutside(false)
                            val displayMetrics = context.resources.displayMetrics
                            val marginInDp = 20
                            val marginInPx = (marginInDp * displayMetrics.density).toInt()
                            val dialogWidth = displayMetrics.widthPixels - 2 * marginInPx
                            dialog.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                            // The title and subtitle are set after sizing; since the height wraps
                            // content, long text makes the dialog taller, not wider.
                            titleText.text = title
                            subTitleText.text = subTitle
                            okBtn.setOnClickListener {
                                function(true)
                                dialog.dismiss()
                            }
                            closeButton.setOnClickListener {
                                dialog.dismiss()
                            }
                            dialog.show()
                            return
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    /**
     * Shows one line of text with an OK button; OK calls the callback with true, and close
     * dismisses without calling it.
     */
    fun showMessageDialog(
        context: Context,
        title: String,
        function: Function1<Boolean, Any?>
    ) {
        val root = LayoutInflater.from(context).inflate(2131558508, null, false)
        var id = 2131362057
        val okButton = ViewBindings.findChildViewById<View>(root, id) as MaterialButton?
        if (okButton != null) {
            id = 2131362430
            if ((ViewBindings.findChildViewById<View>(root, id) as AppCompatImageView?) != null) {
                id = 2131362480
                val closeButton = ViewBindings.findChildViewById<View>(root, id) as AppCompatImageView?
                if (closeButton != null) {
                    id = 2131363418
                    // The single text view carries the title parameter; this layout has no
                    // separate subtitle.
                    val text = ViewBindings.findChildViewById<View>(root, id) as AppCompatTextView?
                    if (text != null) {
                        val layout = root as ConstraintLayout
                        val binding = AlertDialogBinding(layout, okButton, closeButton, text)
                        val dialog = Dialog(context, R.style.ThemeOverlay_App_DashboardDialog)
                        dialog.setContentView(layout)
                        dialog.setCancelable(false)
                        dialog.setCanceledOnTouchOutside(false)
                        val displayMetrics = context.resources.displayMetrics
                        val marginInDp = 20
                        val marginInPx = (marginInDp * displayMetrics.density).toInt()
                        val dialogWidth = displayMetrics.widthPixels - 2 * marginInPx
                        dialog.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                        // The passed title is the whole message shown in the dialog.
                        text.text = title
                        okButton.setOnClickListener {
                            function(true)
                            dialog.dismiss()
                        }
                        closeButton.setOnClickListener { dialog.dismiss() }
                        dialog.show()
                        return
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    /**
     * Shows a details dialog for one transaction, picking icon, sign, colour and title text from
     * its type; the two action views report true or false to the callback.
     */
    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    fun showTransactionDialog(
        context: Context,
        recordData: Transaction,
        function: Function1<Boolean, Any?>
    ) {
        // The root of this layout is a LinearLayout, not a ConstraintLayout like the other
        // dialogs, and the cast below depends on that.
        val root = LayoutInflater.from(context).inflate(2131558530, null, false)
        var id = 2131362566
        val icon = ViewBindings.findChildViewById<View>(root, id) as ShapeableImageView?
        if (icon != null) {
            id = 2131363235
            val tvAction = ViewBindings.findChildViewById<View>(root, id) as AppCompatTextView?
            if (tvAction != null) {
                id = 2131363238
                val tvDescription = ViewBindings.findChildViewById<View>(root, id) as AppCompatTextView?
                if (tvDescription != null) {
                    id = 2131363431
                    val tvTitle = ViewBindings.findChildViewById<View>(root, id) as AppCompatTextView?
                    if (tvTitle != null) {
                        id = 2131363432
                        val amount = ViewBindings.findChildViewById<View>(root, id) as AppCompatTextView?
                        if (amount != null) {
                            id = 2131363436
                            val date = ViewBindings.findChildViewById<View>(root, id) as AppCompatTextView?
                            if (date != null) {
                                id = 2131363445
                                val transactionCategoryTxt = ViewBindings.findChildViewById<View>(root, id) as AppCompatTextView?
                                if (transactionCategoryTxt != null) {
                                    id = 2131363517
                                    // This child may be any View type; only its presence is
                                    // required.
                                    if ((ViewBindings.findChildViewById<View>(root, id) as View?) != null) {
                                        val layout = root as LinearLayout
                                        // Seven child views feed the binding; the last child
                                        // checked above is not part of it.
                                        val binding = TransactionDetailsBinding(
                                            layout, icon, tvAction, tvDescription,
                                            tvTitle, amount, date, transactionCategoryTxt
                                        )
                                        val dialog = Dialog(context, R.style.ThemeOverlay_App_DashboardDialog)
                                        dialog.setContentView(layout)
                                        // Unlike the other dialogs, this one can be cancelled by
                                        // back or an outside tap, and in that case the callback is
                                        // not called.
                                        dialog.setCancelable(true)
                                        dialog.setCanceledOnTouchOutside(true)
                                        val displayMetrics = context.resources.displayMetrics
                                        // Uses the narrower 10 dp margin, like the input dialog,
                                        // so it is wider than the 20 dp dialogs on the same
                                        // screen.
                                        val marginInDp = 10
                                        val marginInPx = (marginInDp * displayMetrics.density).toInt()
                                        val dialogWidth = displayMetrics.widthPixels - 2 * marginInPx
                                        dialog.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

                                        // The date is formatted by ExpenseUtils before display,
                                        // whatever type the transaction has.
                                        date.text = ExpenseUtils.formatIsoDateDisplay(recordData.date)
                                        // The type is compared as an exact string: only "INCOME"
                                        // and "EXPENSE" get their own branches, and any other
                                        // value, including a different letter case, is shown as a
                                        // transfer. In both named branches Glide loads the
                                        // category icon from a remote path built from
                                        // category.icon, showing the default rectangle while
                                        // loading and on failure, and caching with
                                        // DiskCacheStrategy.ALL.
                                        if (recordData.type == "INCOME") {
                                            //for income
                                            Glide.with(context)
                                                .load("https://cdn.example/${recordData.category.icon}")
                                                .placeholder(R.drawable.ic_rectangle_default).error(R.drawable.ic_rectangle_default)
                                                .diskCacheStrategy(DiskCacheStrategy.ALL).into(icon)
                                            transactionCategoryTxt.text = recordData.category.title
                                            // With no account, the safe call yields null, which
                                            // leaves the title empty.
                                            tvTitle.text = recordData.account?.title
                                            // The symbol comes from the account's currency when
                                            // account and currency are present, else from the
                                            // transaction's own currency; for example, an account
                                            // in euros and an amount of 12.5 gives "+ € " followed
                                            // by the formatted 12.5.
                                            amount.text = "+ " + (recordData.account?.currency?.symbol ?: recordData.currency.symbol) + " " + ExpenseUtils.formatAmount(
                                                recordData.amount
                                            )
                                            // Income is drawn in faintGreen with a plus sign, and
                                            // expense below in coral with a minus sign.
                                            amount.setTextColor(context.getColor(R.color.faintGreen))
                                        } else if (recordData.type == "EXPENSE") {
                                            //for expense
                                            Glide.with(context)
                                                .load("https://cdn.example/${recordData.category.icon}")
                                                .placeholder(R.drawable.ic_rectangle_default).error(R.drawable.ic_rectangle_default)
                                                .diskCacheStrategy(DiskCacheStrategy.ALL).into(icon)
                                            transactionCategoryTxt.text = recordData.category.title
                                            tvTitle.text = recordData.account?.title
                                            // Same symbol fallback as income; only the sign and
                                            // colour differ.
                                            amount.text = "- " + (recordData.account?.currency?.symbol ?: recordData.currency.symbol) + " " + ExpenseUtils.formatAmount(
                                                recordData.amount
                                            )
                                            amount.setTextColor(context.getColor(R.color.coral))
                                        } else {
                                            //for transfer
                                            transactionCategoryTxt.text = context.getString(R.string.str_transfer)

                                            // ResourcesCompat.getFont can return null, and the !!
                                            // on both fonts below would then throw
                                            // NullPointerException.
                                            val monoFont = ResourcesCompat.getFont(context, R.font.nunito_sans_bold)
                                            val dynamicFont = ResourcesCompat.getFont(context, R.font.dynamic_font)
                                            val spannable = SpannableStringBuilder()

                                            // Only the exact value "CREDIT" takes this branch; any
                                            // other value, null included, is treated as a debit.
                                            if (recordData.creditDebit == "CREDIT") {
                                                Glide.with(context).load(R.drawable.ic_credit)
                                                    .into(icon)
                                                // Symbol precedence: it starts from the transaction
                                                // currency, is replaced by the source account's,
                                                // then by the destination's, so `to` wins when both
                                                // exist; for example, an account in USD and a
                                                // destination in EUR show the EUR symbol.
                                                var symbol: String = recordData.currency.symbol
                                                // A missing account or destination leaves its title
                                                // empty; for example, no account and a destination
                                                // titled Savings gives " -> Savings".
                                                var accountTitle: String = ""
                                                var toTitle: String = ""
                                                if (recordData.account != null) {
                                                    symbol = recordData.account!!.currency.symbol
                                                    accountTitle = recordData.account!!.title
                                                }
                                                if (recordData.to != null) {
                                                    symbol = recordData.to!!.currency.symbol
                                                    toTitle = recordData.to!!.title
                                                }
                                                amount.text =
                                                    "+ $symbol " + "" + ExpenseUtils.formatAmount(recordData.amount)
                                                amount.setTextColor(context.getColor(R.color.faintGreen))
                                                // SPAN_EXCLUSIVE_EXCLUSIVE confines each font to its
                                                // own appended text. For a credit, the source part
                                                // uses the dynamic font and the destination uses
                                                // bold Nunito Sans.
                                                spannable.append(
                                                    "$accountTitle -> ", TypefaceSpan(dynamicFont!!), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                                )
                                                spannable.append(toTitle, TypefaceSpan(monoFont!!), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                            } else {
                                                Glide.with(context).load(R.drawable.ic_debt)
                                                    .into(icon)
                                                // Same symbol and title fallback as the credit
                                                // branch, so the destination's currency still wins
                                                // here.
                                                var symbol: String = recordData.currency.symbol
                                                var accountTitle: String = ""
                                                var toTitle: String = ""
                                                if (recordData.account != null) {
                                                    symbol = recordData.account!!.currency.symbol
                                                    accountTitle = recordData.account!!.title
                                                }
                                                if (recordData.to != null) {
                                                    symbol = recordData.to!!.currency.symbol
                                                    toTitle = recordData.to!!.title
                                                }
                                                amount.text =
                                                    "- $symbol " + "" + ExpenseUtils.formatAmount(recordData.amount)
                                                amount.setTextColor(context.getColor(R.color.coral))
                                                // The debit branch swaps the fonts: the source part
                                                // uses bold Nunito Sans and the destination uses the
                                                // dynamic font.
                                                spannable.append(
                                                    "$accountTitle -> ", TypefaceSpan(monoFont!!), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                                )
                                                spannable.append(toTitle, TypefaceSpan(dynamicFont!!), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                            }

                                            // Only transfers get a styled title; income and
                                            // expense show the plain account title set earlier.
                                            tvTitle.text = spannable
                                        }

                                        // The description view reports true and the action view
                                        // reports false; both call the callback before dismissing.
                                        tvDescription.setOnClickListener {
                                            function(true)
                                            dialog.dismiss()
                                        }
                                        tvAction.setOnClickListener {
                                            function(false)
                                            dialog.dismiss()
                                        }
                                        // The check always passes for a freshly built dialog, so
                                        // the dialog is shown on every successful call.
                                        if (!dialog.isShowing) dialog.show()
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }


    /** The transaction dialog under the name the payee screens call. */
    fun showActions(context: Context, recordData: Transaction, function: Function1<Boolean, Any?>) =
        showTransactionDialog(context, recordData, function)

    /**
     * Shows a single message with one OK button and no close button; OK calls the callback with
     * false, unlike the other dialogs' OK buttons, which pass true.
     */
    fun showOkDialog(
        context: Context,
        title: String,
        function: Function1<Boolean, Any?>
    ) {
        val root = LayoutInflater.from(context).inflate(2131558535, null, false)
        var id = 2131362057
        val okBtn = ViewBindings.findChildViewById<View>(root, id) as MaterialButton?
        if (okBtn != null) {
            id = 2131363469
            val messageTv = ViewBindings.findChildViewById<View>(root, id) as AppCompatTextView?
            if (messageTv != null) {
                // The root here must be a LinearLayout, and only two child views are required.
                val layout = root as LinearLayout
                val binding = AlertDialogBinding(layout, okBtn, messageTv)
                val dialog = Dialog(context, R.style.ThemeOverlay_App_DashboardDialog)
                dialog.setContentView(layout)
                // Not cancellable, and with no close button, OK is the only way to dismiss this
                // dialog.
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                val displayMetrics = context.resources.displayMetrics
                val marginInDp = 20
                val marginInPx = (marginInDp * displayMetrics.density).toInt()
                val dialogWidth = displayMetrics.widthPixels - 2 * marginInPx
                dialog.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

                // The title parameter is shown as the dialog's message text.
                messageTv.text = title
                okBtn.setOnClickListener {
                    function(false)
                    dialog.dismiss()
                }
                dialog.show()
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
