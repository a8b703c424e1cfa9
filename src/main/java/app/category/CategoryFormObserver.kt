/*
 * Handles picker and result events for CategoryPickerSheet, with nine branches chosen by kind.
 * Kinds 0, 2, 3 and 7 store picks, or an existing category, in the sheet's selected* fields and
 * labels; kind 7 also switches the sheet to edit mode. Kind 1 validates the form and starts a
 * save, either directly through createRecurring or through renameItem. Kinds 4, 5 and 6 turn
 * UiState values into progress dialogs, messages, preference cleanup, a refresh flag and closing
 * the sheet. Any other kind runs an ActionDispatcher once the host is alive.
 */
package app.category

import android.app.Activity
import android.view.View
import app.kotlin.Utils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.callbacks.ActionDispatcher
import app.observers.StringUtils
import app.util3.ExpenseUtils
import com.pellemex.expensemanager.settings.model.SettingApiResponse
import com.pellemex.expensemanager.settings.model.SettingCategoryList
import com.pellemex.expensemanager.settings.model.UiState

class CategoryFormObserver(
    val fragment: CategoryPickerSheet,
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // head type picked
                val nature = value as String?
                if (nature != null) {
                    fragment.selectedHeadType = nature
                    fragment.binding!!.thirdLabel.setText(fragment.selectedHeadType)
                }
                return Unit
            }
            1 -> {
                // runs once the host activity is live
                val activity = value as Activity
                // Nothing is sent when validateRequiredFields returns false. A path that already
                // contains the icon-store URL prefix goes to createRecurring as it is, with
                // selectedSubType first. Any other path goes to renameItem with the typed text.
                if (ExpenseUtils.validateRequiredFields(
                        activity, fragment.selectedColorName, fragment.inputText
                    )) {
                    if (StringUtils.contains(fragment.selectedColorName, "https://iconstore", false)) {
                        fragment.getRepository().createRecurring(
                            fragment.selectedSubType,
                            fragment.inputText,
                            fragment.selectedColorName,
                            fragment.selectedIconName,
                            fragment.selectedIconMode,
                            fragment.selectedHeadType
                        )
                    } else {
                        fragment.getRepository().renameItem(
                            fragment.inputText, fragment.selectedColorName
                        )
                    }
                }
                return Unit
            }
            2 -> {
                // icon mode picked
                val iconMode = value as String?
                if (iconMode != null) {
                    fragment.selectedIconMode = iconMode
                    fragment.binding!!.secondLabel.setText(fragment.selectedIconMode)
                }
                return Unit
            }
            3 -> {
                val name = value as String
                fragment.selectedIconName = name
                return Unit
            }
            4 -> {
                // the icon upload's state (renameItem)
                val state = value as UiState<*>?
                if (state != null) {
                    when (state) {
                        is UiState.Loading -> fragment.showDialog()
                        is UiState.Success -> {
                            fragment.dismissDialog()
                            // The Success payload replaces selectedColorName as the image
                            // argument. isEditMode, set only by kind 7 in this file, chooses
                            // createRecurring with selectedSubType over saveData with
                            // categoryType.
                            val d = state.data as String?
                            if (fragment.isEditMode) {
                                fragment.getRepository().createRecurring(
                                    fragment.selectedSubType,
                                    fragment.inputText,
                                    d,
                                    fragment.selectedIconName,
                                    fragment.selectedIconMode,
                                    fragment.selectedHeadType
                                )
                            } else {
                                val vm = fragment.getRepository()
                                vm.saveData(
                                    fragment.categoryType,
                                    fragment.inputText,
                                    d,
                                    fragment.selectedIconName,
                                    fragment.selectedIconMode,
                                    fragment.selectedHeadType
                                )
                            }
                        }
                        is UiState.Error -> {
                            fragment.dismissDialog()
                            // An error whose message equals one string resource gets
                            // showDialogOnce; any other message is shown as text.
                            if (state.message == fragment.getString(2132017480)) {
                                fragment.showDialogOnce()
                            } else {
                                fragment.showErrorOnce(state.message)
                            }
                        }
                    }
                    // Posting null clears the stored state, and the null that then arrives is
                    // skipped by the null check. This way a state is not handled a second time
                    // when the observer is attached again.
                    fragment.getRepository().iconUploadState.postValue(null)
                }
                return Unit
            }
            5 -> {
                val state = value as UiState<*>?
                if (state != null) {
                    val err = state as? UiState.Error
                    if (err != null) {
                        fragment.dismissDialog()
                        // Besides the dialog-message case, a second string resource sends the user
                        // to navigateToPremium instead of showing the text.
                        when {
                            err.message == fragment.getString(2132017480) -> fragment.showDialogOnce()
                            err.message == fragment.getString(2132017497) -> fragment.navigateToPremium()
                            else -> fragment.showErrorOnce(err.message)
                        }
                    } else if (state is UiState.Loading) {
                        fragment.showDialog()
                    } else if (state is UiState.Success) {
                        fragment.dismissDialog()
                        // If the data or its message is null, toString makes the shown text the
                        // word "null".
                        fragment.showErrorOnce((state.data as SettingApiResponse<*>?)?.message.toString())
                        // Both keys are removed with commit, which writes synchronously, before
                        // the refresh flag is posted and the sheet closes.
                        fragment.getPreferenceStore().sharedPreferences.edit().remove("addSubCategoryNature").commit()
                        fragment.getPreferenceStore().sharedPreferences.edit().remove("addSubCategoryIconTypeNature").commit()
                        // Only Success resets subCategoryResult. Loading and Error values stay as
                        // delivered.
                        fragment.getRepository().subCategoryResult.postValue(null)
                        fragment.getRepository().categoryRefreshLiveData.postValue(true)
                        fragment.dismissSheet()
                    }
                }
                return Unit
            }
            6 -> {
                val state = value as UiState<*>?
                if (state != null) {
                    when (state) {
                        is UiState.Loading -> fragment.showDialog()
                        is UiState.Success -> {
                            fragment.dismissDialog()
                            fragment.showErrorOnce((state.data as SettingApiResponse<*>?)?.message.toString())
                            fragment.getPreferenceStore().sharedPreferences.edit().remove("addSubCategoryNature").commit()
                            fragment.getPreferenceStore().sharedPreferences.edit().remove("addSubCategoryIconTypeNature").commit()
                            // Behaves like kind 5 without the premium branch and resets
                            // successEvents instead of subCategoryResult. Loading and Error values
                            // on this stream are not reset.
                            fragment.getRepository().successEvents.postValue(null)
                            fragment.getRepository().categoryRefreshLiveData.postValue(true)
                            fragment.dismissSheet()
                        }
                        is UiState.Error -> {
                            fragment.dismissDialog()
                            if (state.message == fragment.getString(2132017480)) {
                                fragment.showDialogOnce()
                            } else {
                                fragment.showErrorOnce(state.message)
                            }
                        }
                    }
                }
                return Unit
            }
            7 -> {
                // fills the form from an existing category
                val item = value as SettingCategoryList?
                if (item != null) {
                    fragment.isEditMode = true
                    // Each field is copied with toString, so a null property becomes the text
                    // "null". Note that selectedIconName takes the item's color.
                    fragment.selectedSubType = item._id.toString()
                    fragment.selectedIconMode = item.iconType.toString()
                    fragment.selectedHeadType = item.nature.toString()
                    fragment.selectedIconName = item.color.toString()
                    fragment.binding!!.avatar.visibility = View.VISIBLE
                    fragment.binding!!.input.setText(item.title)
                    fragment.binding!!.thirdLabel.setText(fragment.selectedHeadType)
                    fragment.binding!!.secondLabel.setText(fragment.selectedIconMode)
                    val icon = item.icon
                    // An icon whose address contains the storage host named in the check is used
                    // as it is. Anything else is appended to the icon-store base URL; for example,
                    // icon "a.png" becomes that base URL followed by "a.png".
                    fragment.selectedColorName = if (icon != null && StringUtils.contains(icon, "digitaloceanspaces", false)) {
                        item.icon.toString()
                    } else {
                        Utils.concat2("https://iconstore.example/", item.icon)
                    }
                    val ctx = fragment.requireContext()
                    // Glide loads the resolved address into avatar, made visible above, with the
                    // AUTOMATIC disk cache strategy.
                    val request = com.bumptech.glide.Glide.with(ctx)
                        .load(fragment.selectedColorName)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    request.into(fragment.binding!!.avatar)
                }
                return Unit
            }
            else -> {
                // image path picked
                val message = value as String
                // The dispatcher runs only while the sheet is added and not being removed, and
                // only while its activity is neither finishing nor destroyed. An exception it
                // throws is printed and swallowed, so it does not crash the app.
                val dispatchColorSelection = ActionDispatcher(5, fragment, message)
                val activity = fragment.activity
                if (activity != null && fragment.isAdded && !fragment.isRemoving) {
                    try {
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            dispatchColorSelection.invoke(activity)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return Unit
            }
        }
    }
}
