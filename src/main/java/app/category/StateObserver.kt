/*
 * Reacts to the save click and to four repository streams for CategoryEditFragment, with the
 * branch chosen by kind. Kind 0 checks the icon color and then the name, shaking the first empty
 * field, and otherwise launches UploadSettingImageContinuation in the view model's scope. Kind 2
 * takes the string from a successful saveEvents state and launches AddSettingItemTask with the
 * name and nature. Kind 3 updates the nature, and the last kind closes the sheet on success. Kinds
 * 2, 3 and the last post null back to their stream after handling, so a stored value is not acted
 * on again.
 */
package app.category

import android.animation.ObjectAnimator
import android.app.Activity
import androidx.lifecycle.viewModelScope
import app.callbacks.ActionDispatcher
import androidx.core.content.ContextCompat
import app.coroutines.CoroutineLauncher
import app.kotlin.Utils
import app.viewmodel.AddSettingItemTask
import app.viewmodel.UploadSettingImageContinuation
import com.pellemex.expensemanager.settings.model.UiState

class StateObserver(
    val fragment: CategoryEditFragment,
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // Runs once the host activity is live: shakes the first empty field, otherwise submits
                val activity = value as Activity
                val color = ContextCompat.getColor(activity, 2131099765)
                // Because the icon color is checked first, when both fields are empty only
                // secondLabel shakes and gets the hint.
                if (fragment.iconColor.isEmpty()) {
                    fragment.binding!!.secondLabel.setHint(fragment.getString(2132017764))
                    fragment.binding!!.secondLabel.setHintTextColor(color)
                    // The keyframes swing 25 px each way, damp to 15 and then 6, and end at 0, so
                    // the view returns to its place. The 1000 ms value is passed with the animator
                    // to Utils.startAnimation.
                    val shake = ObjectAnimator.ofFloat(
                        fragment.binding!!.secondLabel, "translationX",
                        0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f
                    )
                    Utils.startAnimation(shake, 1000L, "setDuration(...)")
                    return Unit
                }
                if (fragment.categoryName.isNotEmpty()) {
                    val vm = fragment.getRepository()
                    val n = fragment.categoryName
                    val ic = fragment.iconColor
                    // Both fields are non-empty here. The upload runs in viewModelScope, not in
                    // the sheet's lifecycle.
                    CoroutineLauncher.launch(vm.viewModelScope, null, UploadSettingImageContinuation(vm, n, ic, null), 3)
                    return Unit
                }
                fragment.binding!!.input.setHint(fragment.getString(2132017764))
                fragment.binding!!.input.setHintTextColor(color)
                val shake = ObjectAnimator.ofFloat(
                    fragment.binding!!.input, "translationX",
                    0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f
                )
                Utils.startAnimation(shake, 1000L, "setDuration(...)")
                return Unit
            }
            1 -> {
                // syncEvents observer
                val dispatchColorSelection = ActionDispatcher(4, fragment, value as String)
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
            2 -> {
                // saveEvents observer
                val state = value as UiState<*>?
                if (state != null) {
                    when (state) {
                        is UiState.Loading -> fragment.showDialog()
                        is UiState.Success -> {
                            val vm = fragment.getRepository()
                            val n = fragment.categoryName
                            val nat = fragment.nature
                            // The success payload, a string or null, becomes the icon argument of
                            // AddSettingItemTask together with the current name and nature.
                            val ic = state.data as String?
                            CoroutineLauncher.launch(vm.viewModelScope, null, AddSettingItemTask(vm, n, nat, ic, null), 3)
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
                    // Reset after every non-null state, Loading included, so each state is acted
                    // on once.
                    fragment.getRepository().saveEvents.postValue(null)
                }
                return Unit
            }
            3 -> {
                // nature selection observer
                val nature = value as String?
                if (nature != null) {
                    fragment.nature = nature
                    fragment.binding!!.firstLabel.setText(nature)
                    // Clearing natureEvents after the update means a re-attached observer does not
                    // apply the same pick again.
                    fragment.getRepository().natureEvents.postValue(null)
                }
                return Unit
            }
            else -> {
                // dismissEvents observer
                val state = value as UiState<*>?
                if (state != null) {
                    when (state) {
                        is UiState.Loading -> { /* no-op */ }
                        is UiState.Success -> {
                            fragment.dismissDialog()
                            // The categories screen's refresh flag gets true before the preferences
                            // are cleared and the sheet closes.
                            fragment.getRepository().categoryRefreshLiveData.postValue(true)
                            fragment.getPreferenceStore().clearAll()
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
                    fragment.getRepository().dismissEvents.postValue(null)
                }
                return Unit
            }
        }
    }
}
