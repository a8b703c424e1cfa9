/*
 * One callback class fills three roles, chosen by func. With 0 it handles a status message from
 * the view model, and with 1 it fills the list with planned payments. Any other value handles a
 * tapped row: the row is saved to preferences and the summary screen opens. The list adapter
 * receives a new instance with func 2, so row taps come back into this same class.
 */
package app.peldevia

import android.content.Intent
import android.content.SharedPreferences
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ExpenseListAdapter
import app.databinding.PeldeViaListBinding
import com.google.gson.Gson
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.peldeVia.model.PaymentPlannedId
import com.pellemex.expensemanager.peldeVia.model.PaymentPlannedIdResponse
import com.pellemex.expensemanager.peldeVia.ui.ActivityPeldeViaSummary
import com.pellemex.expensemanager.peldeVia.ui.ActivityPeldeViaView

class PeldeViaViewCallback(
    val view: ActivityPeldeViaView, val func: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {

        when (func) {

            0 -> {

                val responseMessage = p1 as String?
                if (responseMessage != null) {
                    // A message equal to the success string opens the confirmation dialog; any
                    // other text is shown once as a message.
                    if (responseMessage == view.getString(R.string.transaction_success)) {
                        view.showConfirmDialog()
                    } else {
                        view.showMessageOnce(responseMessage)
                    }

                    // Clear the handled message
                    view.viewModel.message.postValue(null)
                }
            }

            1 -> {

                // A null response or an empty data list leaves the list as it was.
                val data = p1 as PaymentPlannedIdResponse?
                if (!(data == null || data.data.isEmpty())) {
                    (view.binding!! as PeldeViaListBinding).autoCompleteInput2.apply {
                        layoutManager = LinearLayoutManager(this.context)
                        // Rows get a callback with func 2, which falls into the else branch, so
                        // tapping a row stores it and opens the summary.
                        adapter = ExpenseListAdapter(data.data, view.selectedId,
                            PeldeViaViewCallback(
                                view, 2
                            )
                        )
                    }

                }
            }

            else -> {

                // The non-null cast throws if anything other than a PaymentPlannedId arrives, null
                // included.
                val item = p1 as PaymentPlannedId
                val updateValue = view.prefs
                val editor: SharedPreferences.Editor = updateValue.preferences.edit()
                editor.putString("savePaymentPlannedIdDataItem", Gson().toJson(item))
                // commit writes synchronously, so the JSON is stored under its fixed key before
                // the summary activity is started.
                editor.commit()
                Intent(view, ActivityPeldeViaSummary::class.java).let {
                    view.startActivity(
                        it
                    )
                }

            }
        }
    }
}
