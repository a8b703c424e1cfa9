/*
 * Reacts to the sub-category sheet's repository streams and actions, and kind picks the case: 0
 * and 1 handle the save and delete states, 2 the sync event, 3 the validated rename, 4 and 5 the
 * nature and icon-type picks, and any other value the image path. The handlers read and write the
 * owner's fields nature, iconType, name, color and imagePath, so the values picked earlier are
 * what later calls send. UiState values are skipped when null and reset to null after handling.
 */
package app.settings.ui

import android.app.Activity
import androidx.core.content.edit
import app.callbacks.ActionDispatcher
import app.databinding.ItemRowBinding
import app.util3.ExpenseUtils as Utils
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.settings.model.UiState

class CategoryStateObserver(
    private val owner: SubCategoryAddFragment,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val state = value as UiState<*>?
                if (state != null) {
                    when (state) {
                        is UiState.Loading -> {
                            owner.showDialog()
                        }

                        is UiState.Success<*> -> {
                            owner.dismissDialog()
                            // A successful save state must carry a String, which goes to saveData
                            // together with catId and the owner's picked fields. Any other payload
                            // type throws.
                            owner.repository.saveData(
                                owner.catId,
                                owner.name,
                                state.data as String,
                                owner.imagePath,
                                owner.iconType,
                                owner.nature
                            )
                        }

                        is UiState.Error -> {
                            owner.dismissDialog()
                            if (state.message == owner.getString(R.string.noInternetTryAgain)) {
                                owner.showDialogOnce()
                            } else {
                                owner.showErrorOnce(state.message)
                            }
                        }
                    }
                    owner.repository.saveState.value = null
                }
            }

            1 -> {
                val state = value as UiState<*>?
                if (state != null) {
                    when (state) {
                        is UiState.Loading -> {
                            owner.showDialog()
                        }

                        is UiState.Success<*> -> {
                            owner.dismissDialog()
                            // commit = true writes each removal synchronously, so the stored
                            // nature and icon-type picks are gone before the sheet closes.
                            owner.preferenceStore.preferences.edit(commit = true) {
                                remove("addSubCategoryNature")
                            }
                            owner.preferenceStore.preferences.edit(commit = true) {
                                remove("addSubCategoryIconTypeNature")
                            }
                            // Sets the same-named flag that BudgetSetUpObserver kind 0 watches to
                            // reload its category list.
                            owner.repository.categoryAdded.value =
                                true
                            owner.observeViewModel()
                        }


                        is UiState.Error -> {
                            owner.dismissDialog()
                            if (state.message == owner.getString(R.string.noInternetTryAgain)) {
                                owner.showDialogOnce()
                            } else if (state.message == owner.getString(R.string.premiumFunction)) {
                                owner.navigateToPremium()
                                owner.showErrorOnce(state.message)
                            } else {
                                owner.showErrorOnce(state.message)
                            }
                        }
                    }
                    // This branch handles deleteState, so that is the stream reset here.
                    owner.repository.deleteState.value = null
                }
            }

            2 -> {
                val imagePath = value as String
                // The image path goes into the dispatcher. The dispatcher runs with the activity
                // only while the fragment is attached and the activity is neither finishing nor
                // destroyed.
                ActionDispatcher(23, owner, imagePath).let { callback ->
                    owner.activity?.let { activity ->
                        if (activity != null && owner.isAdded && !owner.isRemoving) {
                            try {
                                if (!(activity.isFinishing) && !(activity.isDestroyed)) {
                                    callback.invoke(activity)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                    }
                }
            }

            3 -> {
                val activity = value as Activity
                // Nothing is sent when validateRequiredFields rejects the color or the name.
                if (Utils.validateRequiredFields(
                        activity,
                        owner.color,
                        owner.name
                    )
                ) {
                    owner.repository.renameItem(
                        owner.name,
                        owner.color
                    )
                }
            }

            4 -> {
                (value as String?)?.let {
                    owner.nature = it
                    (owner.binding as ItemRowBinding).thirdLabel.text = owner.nature
                }
            }

            5 -> {
                (value as String?)?.let {
                    owner.iconType = it
                    (owner.binding as ItemRowBinding).secondLabel.text = owner.iconType
                }
            }

            else -> {
                // Stores the image path that saveData later sends.
                owner.imagePath = value as String
            }

        }
    }
}
