/*
 * Routes values picked or loaded for the add-transaction screen into that activity, one instance
 * per field. fieldType is fixed at construction and selects a branch of invoke. That branch casts
 * the incoming value, copies it into the activity's fields and refreshes the matching view in its
 * binding. Most branches only store and display. The two result branches, 11 and 12, drive the
 * progress dialog, messages, a refresh event and closing the screen, then clear their state holder
 * in the view model. Every branch ignores a null value.
 */
package app.peldevia

import android.view.View
import androidx.core.content.ContextCompat
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.account.model.RefreshAccountList
import com.pellemex.expensemanager.dashboard.model.Payee
import com.pellemex.expensemanager.peldeVia.model.CreatePeldeViaResponse
import com.pellemex.expensemanager.peldeVia.ui.ActivityPeldeViaAddTransaction
import com.pellemex.expensemanager.settings.model.AccountListData
import com.pellemex.expensemanager.settings.model.MostUsed
import com.pellemex.expensemanager.settings.model.SettingCategoryList
import com.pellemex.expensemanager.settings.model.UiState
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import org.greenrobot.eventbus.EventBus

/**
 * Implements Function1 so an instance can be passed wherever an (Any?) -> Unit callback is
 * expected; every field uses this same class, told apart only by fieldType.
 */
class PeldeViaUiUpdater(
    private val activity: ActivityPeldeViaAddTransaction,
    private val fieldType: Int
) : Function1<Any?, Unit> {



    override fun invoke(p1: Any?) {
        // Each branch casts p1 to the type its field expects, and a non-null value of another type
        // throws ClassCastException, so fieldType must match the source of values; any fieldType
        // outside 0 to 14, negatives included, falls to the settings-category branch.
        when (fieldType) {
            // Account
            0 -> {
                val data = p1 as AccountListData?
                if (data != null) {
                    // A null title is stored as an empty string, so accountTitle stays non-null
                    // for later readers.
                    activity.accountId = data._id
                    activity.accountTitle = data.title ?: ""
                    activity.binding.summaryBinding.accountText.setText(activity.accountTitle)
                }
            }

            // Category from the most used list
            1 -> {
                val category = p1 as MostUsed?
                if (category != null) {
                    // The id is turned into text with toString, so categoryId is always a String;
                    // this branch and the fallback branch write the same two targets.
                    activity.categoryId = category._id.toString()
                    activity.binding.summaryBinding.categoryText.setText(category.title)
                }
            }

            // Payee
            2 -> {
                val payee = p1 as Payee?
                if (payee != null) {
                    activity.recipientId = payee._id
                    activity.recipientName = payee.name ?: ""
                    // The colour is resolved through ContextCompat from R.color.colorPrimary and
                    // applied before the name is set.
                    activity.binding.summaryBinding.payeeText.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.colorPrimary
                        )
                    )
                    activity.binding.summaryBinding.payeeText.setText(activity.recipientName)
                }
            }

            // Confirmation type
            3 -> {
                val confirmationType = p1 as String?
                if (confirmationType != null) {
                    // Kotlin's uppercase() ignores the device locale, so for example "once" is
                    // stored and shown as "ONCE".
                    activity.confirmationType = confirmationType.uppercase()
                    activity.binding.summaryBinding.confirmationTypeText.setText(activity.confirmationType)
                }
            }

            // Weekday
            4 -> {
                val weekday = p1 as String?
                if (weekday != null) {
                    // The weekday, schedule type, repeat interval, stop date and repetition count
                    // branches only store their value and change no view.
                    activity.weekday = weekday
                }
            }

            // Schedule type
            5 -> {
                val scheduleType = p1 as String?
                if (scheduleType != null) {
                    activity.scheduleType = scheduleType
                }
            }

            // Repeat interval
            6 -> {
                val every = p1 as Int?
                if (every != null) {
                    activity.every = every
                }
            }

            // Repeat unit
            7 -> {
                val everyType = p1 as String?
                if (everyType != null) {
                    activity.everyType = everyType
                    // Only the exact, case-sensitive values Day, Week, Month and Year put a
                    // localized word in the footer; any other value, such as "day", is still
                    // stored in everyType but leaves the footer text as it was.
                    when (everyType) {
                        "Day" -> activity.binding.footerBinding.scheduleText.setText(activity.getString(R.string.day))
                        "Week" -> activity.binding.footerBinding.scheduleText.setText(activity.getString(R.string.week))
                        "Year" -> activity.binding.footerBinding.scheduleText.setText(activity.getString(R.string.year))
                        "Month" -> activity.binding.footerBinding.scheduleText.setText(activity.getString(R.string.month))
                    }
                }
            }

            // Schedule end date
            8 -> {
                val dateString = p1 as String?
                if (dateString != null) {
                    // The input is read as UTC with a literal T and Z and must include
                    // milliseconds; SimpleDateFormat.parse throws ParseException for text it
                    // cannot read.
                    val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).apply {
                        timeZone = TimeZone.getTimeZone("UTC")
                    }
                    val date = inputFormat.parse(dateString)
                    // Both outputs use the device's default time zone, so an instant late in the
                    // UTC day can appear as the next calendar day east of UTC; the display form
                    // uses the default locale's month names, while scheduleDateText uses Locale.US
                    // to keep a fixed yyyy-MM-dd form.
                    val displayFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
                    val displayDate = date?.let { displayFormat.format(it) } ?: "Invalid Date"
                    val scheduleDateText = date?.let { SimpleDateFormat("yyyy-MM-dd", Locale.US).format(it) } ?: "Invalid Date"
                    activity.scheduleDateText = scheduleDateText
                    activity.binding.footerBinding.scheduleText.setText(displayDate)
                }
            }

            // Stop date
            9 -> {
                val stopDate = p1 as String?
                if (stopDate != null) {
                    activity.stopDateText = stopDate
                }
            }

            // Maximum number of repetitions
            10 -> {
                val maxReps = p1 as Int?
                if (maxReps != null) {
                    activity.maxRepetitions = maxReps
                }
            }

            // Add label result
            11 -> {
                val state = p1 as UiState<*>?
                if (state != null) {
                    // Loading only opens the progress dialog; Success and Error close it first, so
                    // it never stays up once a result arrives.
                    when (state) {
                        is UiState.Loading -> activity.showDialog()
                        is UiState.Success<*> -> {
                            activity.dismissDialog()
                            // Success must carry a CreatePeldeViaResponse. If success is
                            // false, the dialog closes and the screen stays open with no message.
                            val response = state.data as CreatePeldeViaResponse
                            if (response.success) {
                                // On success the message is shown, then a RefreshAccountList event
                                // is posted on the default EventBus, then the screen is closed
                                // through the back-press callback.
                                activity.showMessageOnce(response.message)
                                EventBus.getDefault().post(RefreshAccountList(true))
                                activity.backPressCallback.handleOnBackPressed()
                            }
                        }
                        is UiState.Error -> {
                            activity.dismissDialog()
                            // Messages are matched against localized strings: an exact
                            // something_went_wrong opens a confirm dialog, an exact
                            // pls_purchase_account opens the premium screen, and any message
                            // containing the feed_back text (case-sensitive) is replaced by a
                            // fixed feedback message; anything else is shown as received.
                            if (state.message == activity.getString(R.string.something_went_wrong)) {
                                activity.showConfirmDialog()
                            } else if (state.message == activity.getString(R.string.pls_purchase_account)) {
                                activity.navigateToPremium()
                            } else if (state.message.contains(activity.getString(R.string.feed_back), false)) {
                                activity.showMessageOnce(activity.getString(R.string.feed_back_message))
                            } else {
                                activity.showMessageOnce(state.message)
                            }
                        }
                    }
                    // Runs after every state, Loading included, so each value placed in
                    // addLabelState is handled once and the holder is left null.
                    activity.getViewModel().addLabelState.value = null
                }
            }

            // Add planned payment result
            12 -> {
                val state = p1 as UiState<*>?
                if (state != null) {
                    when (state) {
                        is UiState.Loading -> activity.showDialog()
                        is UiState.Success<*> -> {
                            activity.dismissDialog()
                            val response = state.data as CreatePeldeViaResponse
                            if (response.success) {
                                activity.showMessageOnce(response.message)
                                EventBus.getDefault().post(RefreshAccountList(true))
                                activity.backPressCallback.handleOnBackPressed()
                            }
                        }
                        is UiState.Error -> {
                            activity.dismissDialog()
                            // Same as the label result except that there is no feedback check, so
                            // such messages are shown as received; addPeldeViaState is cleared
                            // afterwards in the same way.
                            if (state.message == activity.getString(R.string.something_went_wrong)) {
                                activity.showConfirmDialog()
                            } else if (state.message == activity.getString(R.string.pls_purchase_account)) {
                                activity.navigateToPremium()

                            } else {
                                activity.showMessageOnce(state.message)
                            }
                        }
                    }
                    activity.getViewModel().addPeldeViaState.value = null
                }
            }

            // Labels list
            13 -> {
                val labels = p1 as List<*>?
                if (labels != null) {
                    // An empty list shows the hint and hides the recycler; a non-empty one clears
                    // the hint and shows it.
                    if (labels.isEmpty()) {
                        activity.binding.statsBinding.labelText.setHint(activity.getString(R.string.no_labels_created_yet_tap_below_to_add))
                        activity.binding.statsBinding.labelRecycler.setVisibility(View.GONE)
                    } else {
                        activity.binding.statsBinding.labelText.setHint("")
                        activity.binding.statsBinding.labelRecycler.setVisibility(View.VISIBLE)
                    }
                    activity.labels = labels
                    // The adapter is emptied before the new items are added so it holds exactly
                    // this list; if labelAdapter is null, only the field and the views change.
                    activity.labelAdapter?.clearItems()
                    activity.labelAdapter?.addItems(labels)
                    activity.getViewModel().labelsState.value = null
                }
            }

            // Payment type
            14 -> {
                val PaymentType = p1 as String?
                if (PaymentType != null) {
                    activity.PaymentType = PaymentType
                    activity.binding.statsBinding.paymentTypeText.setText(activity.PaymentType)
                    // post defers scrollToBold to a later turn of the UI thread's queue, so it
                    // runs after the text change above has been applied.
                    activity.binding.scrollView.post { activity.scrollToBold() }
                }
            }

            // Category from the settings list
            else -> {
                val category = p1 as SettingCategoryList?
                if (category != null) {
                    activity.categoryId = category._id.toString()
                    activity.binding.summaryBinding.categoryText.setText(category.title)
                }
            }
        }
    }
}
