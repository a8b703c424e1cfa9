/*
 * Reacts to values delivered to the group list screen. The branch number fixed at construction
 * decides how the untyped value is cast and handled. Branch 0 builds a delete confirmation on the
 * given activity, while branch 1 and the default branch act on Boolean flags. Branches 2 to 6
 * follow a UiState: Loading shows the spinner, Success hides it and applies the result, and Error
 * hides it and then shows or routes the message. Branch 2 chains the image upload into group
 * creation, 3 and 4 finish a group switch, 5 finishes a creation and 6 rebuilds the list, and each
 * of these ends by posting null to its own LiveData.
 */
package app.quaviria.listeners

import android.app.Activity
import android.view.View
import app.adapter2.GroupListAdapter
import app.payee.ui.CallbackHandler as ConfirmCallback
import app.actions.ActivityAction as ActivityTask
import app.util3.BooleanDialogClickListener
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.quaviRia.fragment.FragmentQuaviRia
import com.pellemex.expensemanager.quaviRia.model.CreateNewGroupModel
import com.pellemex.expensemanager.quaviRia.model.GroupListResponse
import com.pellemex.expensemanager.quaviRia.model.SwitchGroupResponse
import com.pellemex.expensemanager.quaviRia.model.storeGroupImageResponse
import com.pellemex.expensemanager.settings.model.UiState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.alert.params
import app.alert.setPositiveButton

class QuaviRiaStateObserver(
    private val fragment: FragmentQuaviRia,
    private val branch: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (branch) {

            0 -> {
                // The value must be an Activity, which supplies the strings and hosts the dialog.
                val scope = value as Activity
                val title = scope.getString(R.string.deleteText) + "?"
                val subTitle = scope.getString(R.string.msg_del_account_book)
                // One handler backs both buttons, and the second argument tells the clicks apart:
                // 0 for the positive button and 1 for the negative one.
                val function = ConfirmCallback(fragment, 5)
                val builder = MaterialAlertDialogBuilder(scope)
                val params = builder.params
                params.title = title
                params.message = subTitle
                builder.setPositiveButton(BooleanDialogClickListener(function, 0))
                val negativeListener = BooleanDialogClickListener(function, 1)
                // The negative button is set through params directly, with a fixed "No" label
                // instead of a string resource.
                params.negativeButtonText = "No"
                params.negativeButtonListener = negativeListener
                builder.show()
            }

            1 -> {
                // Only true acts; false or null leave everything as it is.
                val viewState = value as Boolean?
                if (viewState == true) {
                    val callback = ActivityTask(9)
                    // Runs the callback only while the fragment is attached to a live activity.
                    val activity = fragment.activity
                    if (activity != null && fragment.isAdded && !fragment.isRemoving) {
                        try {
                            if (!activity.isFinishing && !activity.isDestroyed) {
                                callback.invoke(activity)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // The header flag is reset to false even when the activity check skipped the
                    // callback.
                    fragment.getViewModel().headerLiveData.postValue(false)
                }
            }

            2 -> {
                // A null value returns here, before anything else, including the reset at the end
                // of the branch.
                val viewState = value as UiState<*>? ?: return
                when (viewState) {
                    is UiState.Loading -> fragment.showLoading()

                    is UiState.Success -> {
                        fragment.hideLoading()
                        // The response model is optional. When it is null, the group is still
                        // created, with no image.
                        val responseModel = viewState.data as storeGroupImageResponse?
                        val title = fragment.binding?.nameInput?.text.toString()
                        // The upload result's data becomes the group image. The name is read back
                        // from the dialog's input, which stays filled until the list reloads.
                        if (responseModel != null) {
                            fragment.getViewModel().createGroup(
                                title,
                                responseModel.data
                            )
                        }
                        else{
                            fragment.getViewModel().createGroup(
                                title,
                                null
                            )
                        }
                    }

                    is UiState.Error -> {
                        fragment.hideLoading()
                        // This exact message is treated as a session problem and routed to
                        // handleSessionError instead of being shown.
                        if (viewState.message == fragment.getString(R.string.the_email_has_already_been_taken)){
                            fragment.handleSessionError()
                        }
                        else{
                            // Messages containing the server error marker are replaced by a
                            // generic retry message; other messages are shown as received.
                            if(viewState.message.contains(fragment.getString(R.string.server_error_marker))){
                                fragment.showMessage(fragment.getString(R.string.an_unexpected_error_occurred_please_try_again))
                            }
                            else{
                                fragment.showMessage(viewState.message)
                            }
                        }
                    }
                }
                // This runs after every state, Loading included, because it sits outside the when.
                fragment.getViewModel().transactionsLiveData.postValue(null)
            }

            3 -> {
                val viewState = value as UiState<*>? ?: return
                when (viewState) {
                    is UiState.Loading -> fragment.showLoading()

                    is UiState.Success -> {
                        fragment.hideLoading()
                        val responseModel = viewState.data as SwitchGroupResponse?

                        fragment.showMessage(responseModel?.message ?: "")

                        fragment.loadGroups()
                        // Branch 3 stores true here while branch 4 stores false. That flag and the
                        // wallet save below are the only differences between the two branches.
                        fragment.getPreferences().saveUserActiveGroupDashboardAddAccount(true)
                        // The wallet is saved only when a switch target was set; an empty
                        // switchingTo keeps the stored selection.
                        if (fragment.switchingTo.isNotEmpty()) fragment.getPreferences().saveSelectedWallet(fragment.switchingTo)

                        fragment.getViewModel().statusLiveData.postValue(true)
                    }

                    is UiState.Error -> {
                        fragment.hideLoading()
                        if (viewState.message == fragment.getString(R.string.the_email_has_already_been_taken)){
                            fragment.handleSessionError()
                        }
                        else{
                            fragment.showMessage(viewState.message)
                        }
                    }
                }
                fragment.getViewModel().notificationsLiveData.postValue(null)
            }

            4 -> {
                val viewState = value as UiState<*>? ?: return
                when (viewState) {
                    is UiState.Loading -> fragment.showLoading()

                    is UiState.Success -> {
                        fragment.hideLoading()
                        val responseModel = viewState.data as SwitchGroupResponse?

                        fragment.showMessage(responseModel?.message ?: "")

                        fragment.loadGroups()
                        fragment.getPreferences().saveUserActiveGroupDashboardAddAccount(false)

                        // statusLiveData receives true after both kinds of switch.
                        fragment.getViewModel().statusLiveData.postValue(true)
                    }

                    is UiState.Error -> {
                        fragment.hideLoading()
                        if (viewState.message == fragment.getString(R.string.the_email_has_already_been_taken)){
                            fragment.handleSessionError()
                        }
                        else{
                            fragment.showMessage(viewState.message)
                        }
                    }
                }
                fragment.getViewModel().userLiveData.postValue(null)
            }

            5 -> {
                val viewState = value as UiState<*>? ?: return
                when (viewState) {
                    is UiState.Loading -> fragment.showLoading()

                    is UiState.Success -> {
                        fragment.hideLoading()
                        val responseModel = viewState.data as CreateNewGroupModel?
                        fragment.showMessage(responseModel?.message ?: "")
                        fragment.loadGroups()
                        // Each successful creation adds one to the stored count, so 2 becomes 3.
                        fragment.getPreferences().saveGroupCreateLimit(fragment.getPreferences().getGroupCreateLimit() + 1)
                        fragment.onGroupCreated()
                    }

                    is UiState.Error -> {
                        fragment.hideLoading()
                        if (viewState.message == fragment.getString(R.string.the_email_has_already_been_taken)){
                            fragment.handleSessionError()
                        }
                        else{
                            fragment.showMessage(viewState.message)
                        }
                    }
                }
                fragment.getViewModel().createNewGroupLiveData.postValue(null)
            }

            6 -> {
                val viewState = value as UiState<*>? ?: return
                when (viewState) {
                    is UiState.Loading -> fragment.showLoading()

                    is UiState.Success -> {
                        fragment.hideLoading()
                        val responseModel = viewState.data as GroupListResponse

                        // A null list in the response becomes an empty list, so the adapter always
                        // receives one.
                        val groupList = responseModel.data ?: arrayListOf()

                        val adapter = GroupListAdapter(groupList, fragment.getPreferences().getUserId(), fragment)
                        // A new adapter replaces the old one on every successful load; the old one
                        // is not updated.
                        fragment.requireViewBinding().groupRecycler.adapter = adapter

                        // An empty list shows the empty layout and hides the list, and one or more
                        // groups do the opposite.
                        if(adapter.groupList.size == 0){
                            fragment.requireViewBinding().emptyLayout.visibility = View.VISIBLE
                            fragment.requireViewBinding().groupListLayout.visibility = View.GONE
                        }
                        else{
                            fragment.requireViewBinding().emptyLayout.visibility = View.GONE
                            fragment.requireViewBinding().groupListLayout.visibility = View.VISIBLE
                        }

                        // Clearing imagePath and the name input resets the create dialog, so the
                        // next group needs a newly picked image before QuaviRiaClickListener's
                        // save check passes.
                        fragment.imagePath = ""

                        fragment.binding?.nameInput?.text?.clear()

                        // The refresh spinner stops on both success and error, but not on Loading.
                        fragment.requireViewBinding().swipeRefresh.isRefreshing = false
                    }

                    is UiState.Error -> {
                        fragment.hideLoading()
                        if (viewState.message == fragment.getString(R.string.the_email_has_already_been_taken)){
                            fragment.handleSessionError()
                        }
                        else{
                            if(viewState.message.contains(fragment.getString(R.string.server_error_marker))){
                                fragment.showMessage(fragment.getString(R.string.an_unexpected_error_occurred_please_try_again))
                            }
                            else{
                                fragment.showMessage(viewState.message)
                            }
                        }
                        fragment.requireViewBinding().swipeRefresh.isRefreshing = false
                    }
                }
                fragment.getViewModel().reportsLiveData.postValue(null)
            }

            else -> {
                // Here the value must be a non-null Boolean. True reloads the groups and then
                // resets refreshLiveData to false.
                val isWidgetData = value as Boolean
                if (isWidgetData){
                    fragment.loadGroups()
                    fragment.getViewModel().refreshLiveData.postValue(false)
                }
            }
        }
    }
}
