/*
 * Reacts to values from the template list fragment's LiveData, and kind chooses how each value is
 * read. Kind 0 reads a Boolean save flag: on true it reloads the templates and posts false back to
 * reset the flag. Any other kind reads a nullable UiState and turns loading, success and error
 * into dialog, list and empty-view updates on the fragment.
 */
package app.ui.transaction

import android.view.View
import com.pellemex.expensemanager.settings.model.UiState
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.settings.model.TemplateData

class ViewStateHandler(
    val fragment: TemplateListFragment,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                // A null or non-Boolean value makes this cast throw.
                val refresh = it as Boolean
                if (refresh) {
                    fragment.setupListeners()
                    // Resetting the flag stops a later observer from receiving the retained true
                    // and reloading again. The posted false arrives afterwards and does nothing.
                    fragment.repository.templateSavedLiveData.postValue(false)
                }
            }

            else -> {
                val state = it as UiState<*>?
                if (state != null) {
                    when (state) {

                        is UiState.Loading -> {
                            fragment.showDialog()
                        }

                        is UiState.Success<*> -> {
                            fragment.dismissDialog()
                            // Replace the adapter contents with the loaded templates
                            fragment.templateAdapter.items.clear()
                            fragment.templateAdapter.notifyDataSetChanged()
                            // This cast is unchecked, so a wrong element type fails only when the
                            // items are used.
                            val data = state.data as List<TemplateData>
                            fragment.templateAdapter.updateList(data)
                            fragment.binding.f.isRefreshing = false

                            // A success with zero templates leaves the adapter empty and shows d,
                            // and any loaded item hides it.
                            if (fragment.templateAdapter.items.size == 0) {
                                fragment.binding.d.visibility = View.VISIBLE
                            } else {
                                fragment.binding.d.visibility = View.GONE
                            }
                        }

                        is UiState.Error -> {
                            fragment.dismissDialog()
                            // The exact match is checked before the substring. A message equal to
                            // the unauthorized text opens the once-only dialog. A message
                            // containing the http_exp text shows d and the general error. Any
                            // other message is shown as it is.
                            if (state.message == fragment.getString(R.string.unauthorized)) {
                                fragment.showDialogOnce()
                            } else if (state.message.contains(fragment.getString(R.string.http_exp))) {
                                fragment.binding.d.visibility = View.VISIBLE
                                fragment.showErrorOnce(fragment.getString(R.string.general_error))
                            } else {
                                fragment.showErrorOnce(state.message)
                            }
                            // Cleared on success and on error but not on Loading, so isRefreshing
                            // keeps its value while a load runs.
                            fragment.binding.f.isRefreshing = false
                        }
                    }
                }
            }
        }
    }
}
