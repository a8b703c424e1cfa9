/*
 * Drives the label create and edit screen, with kind choosing the input: kind 0 loads an existing
 * label into the form, kinds 1 and 2 show save and update results, and any other kind opens a
 * delete confirmation. Each state branch shows or hides loading and turns known error messages
 * into their own screens or a standard toast. It then posts null to editLabelEvent, saveLabelState
 * or updateLabelState. The confirmation answer goes to ColorSelectHandler kind 1, which sets
 * isEditing and so changes which success toast kind 2 shows.
 */
package app.settings.handlers

import android.app.Activity
import android.view.View
import app.databinding.RecyclerFormBinding
import app.util3.BooleanDialogClickListener
import com.pellemex.expensemanager.settings.fragment.FragmentCreateLabels
import com.pellemex.expensemanager.settings.model.ColorItem
import com.pellemex.expensemanager.settings.model.LabelItem
import com.pellemex.expensemanager.settings.model.LabelSaveResponse
import com.pellemex.expensemanager.settings.model.UiState
import com.pellemex.expensemanager.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class LabelActionHandler(val fragment: FragmentCreateLabels, val kind: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {


                // A null event is ignored; otherwise the label's _id is kept in labelType, which
                // ColorSelectHandler kind 1 later passes to fetchSettingCoroutine.
                val labelsData = p1 as LabelItem?
                labelsData?.let {
                    fragment.isSaving = true
                    fragment.labelType = it._id
                    with(fragment.binding as RecyclerFormBinding) {
                        titleText.text = fragment.getString(R.string.EditLabels)
                        centerIcon.visibility = View.VISIBLE
                        rightIcon.visibility = View.GONE
                        searchInput.setText(it.title)

                        // A missing colour becomes an empty string and labelName is set to it
                        // either way, but the adapter selection moves only when some ColorItem's
                        // hex equals it.
                        with(it.color ?: "") {
                            fragment.labelName = this
                            fragment.labelAdapter?.let { adapter ->
                                val index = adapter.currentList.indexOfFirst { item ->
                                    (item as ColorItem).colorHex == this
                                }
                                // Both the old and new positions are redrawn so the previous
                                // highlight clears; for example, selectedPosition 0 and a match at
                                // 3 notifies items 0 and 3.
                                if (index != -1) {
                                    val oldIndex = adapter.selectedPosition
                                    adapter.selectedPosition = index
                                    adapter.notifyItemChanged(oldIndex)
                                    adapter.notifyItemChanged(adapter.selectedPosition)
                                }
                            }
                        }
                    }
                    // Posting null resets the event; a null value delivered here skips the let
                    // block above.
                    fragment.viewModel.editLabelEvent.postValue(null)

                }

            }
            1 -> {

                val state = p1 as UiState<*>?
                if (state != null) {
                    when (state) {
                        is UiState.Loading -> {
                            fragment.showLoading()
                        }

                        is UiState.Success<*> -> {
                            fragment.hideLoading()
                            fragment.showToast((state.data as LabelSaveResponse?)?.message.toString())
                            fragment.backPressedCallback.navigateBack()
                        }

                        is UiState.Error -> {
                            fragment.hideLoading()
                            // Exact matches with the noInternet and timeOut strings open their own
                            // screens, and any message containing the dataActual string gets the
                            // standard error toast instead; everything else is shown as is.
                            when {
                                state.message == fragment.getString(R.string.noInternet) -> {
                                    fragment.showNoInternet()
                                }

                                state.message == fragment.getString(R.string.timeOut) -> {
                                    fragment.showTimeout()
                                }

                                state.message.contains(fragment.getString(R.string.dataActual)) -> {
                                    fragment.showToast(fragment.getString(R.string.standardError))
                                }

                                else -> {
                                    fragment.showToast(state.message)
                                }
                            }
                        }
                    }
                    // The state is cleared after every non-null state, Loading included.
                    fragment.viewModel.saveLabelState.postValue(null)
                }


            }
            2 -> {
                // Update results; unlike kind 1 there is no timeOut branch, so a timeout message
                // falls through to the plain toast.
                val state = p1 as UiState<*>?
                if (state != null) {
                    when (state) {
                        is UiState.Loading -> {
                            fragment.showLoading()
                        }

                        is UiState.Success<*> -> {
                            fragment.hideLoading()
                            // isEditing is set by ColorSelectHandler kind 1 after the delete is
                            // confirmed, so it selects the delete wording here.
                            if (fragment.isEditing) {
                                fragment.showToast("Label delete successfully")
                            } else {
                                fragment.showToast("Label update successfully")
                            }
                            fragment.backPressedCallback.navigateBack()
                        }

                        is UiState.Error -> {
                            fragment.hideLoading()
                            when {
                                state.message == fragment.getString(R.string.noInternet) -> {
                                    fragment.showNoInternet()
                                }

                                state.message.contains(fragment.getString(R.string.dataActual)) -> {
                                    fragment.showToast(fragment.getString(R.string.standardError))
                                }

                                else -> {
                                    fragment.showToast(state.message)
                                }
                            }
                        }
                    }
                    fragment.viewModel.updateLabelState.postValue(null)
                }

            }
            else -> {
                // p1 must be an Activity, and the dialog is built on it rather than on the
                // fragment's context.
                val activity = p1 as Activity
                val title = activity.getString(R.string.confirmDelete)
                val subTitle = activity.getString(R.string.deleteLabel)
                // Both buttons share one ColorSelectHandler kind 1, and BooleanDialogClickListener
                // kinds 0 and 1 tell Yes from No.
                val callback = ColorSelectHandler(fragment, 1)
                val dialogBuilder = MaterialAlertDialogBuilder(activity)
                dialogBuilder.setTitle(title)
                dialogBuilder.setMessage(subTitle)
                dialogBuilder.setPositiveButton("Yes", BooleanDialogClickListener(callback, 0))
                val negativeListener = BooleanDialogClickListener(callback, 1)
                dialogBuilder.setNegativeButton("No", negativeListener)
                dialogBuilder.show()
            }
        }

    }
}
