package app.settings.handlers

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.SecurityBinding
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.pellemex.expensemanager.login.ui.ActivityLogInStart
import com.pellemex.expensemanager.settings.fragment.FragmentCategory
import com.pellemex.expensemanager.settings.fragment.FragmentLabels
import com.pellemex.expensemanager.settings.fragment.FragmentResetData
import com.pellemex.expensemanager.settings.fragment.FragmentSecurity
import com.pellemex.expensemanager.settings.fragment.FragmentTemplate
import com.pellemex.expensemanager.settings.ui.ActivityContactUs

/**
 * Callbacks of the settings screens; kind tells the owner. A pull reloads the list through the
 * hook that first loaded it: 0 categories, 3 labels, 7 templates. 4 runs when the signed-in
 * Google user has been deleted after a full reset and starts the login screen in a fresh task. 5
 * is the PIN check's result on the security screen. 8 hands the feedback upload's result to
 * owner, a function; 9 reports a failed upload on the contact screen.
 */
class RefreshListener(val owner: Any, val kind: Int) :
    SwipeRefreshLayout.OnRefreshListener,
    OnCompleteListener<Void>,
    OnSuccessListener<Any?>,
    OnFailureListener,
    ActivityResultCallback<ActivityResult> {

    override fun onRefresh() {
        when (kind) {
            0 -> (owner as FragmentCategory).setupObservers()
            3 -> (owner as FragmentLabels).setupObservers()
            else -> (owner as FragmentTemplate).setupObservers()
        }
    }

    override fun onComplete(task: Task<Void>) {
        val fragment = owner as FragmentResetData
        fragment.startActivity(
            Intent(fragment.requireContext(), ActivityLogInStart::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        fragment.activity?.finish()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        (owner as (Any?) -> Any?)(result)
    }

    override fun onFailure(e: Exception) {
        with(owner as ActivityContactUs) {
            dismissDialog()
            showMessageOnce(e.localizedMessage ?: e.toString())
        }
    }

    // The PIN screen answers RESULT_OK with pinCorrect when the right PIN was entered to turn
    // protection off; then the PIN is dropped. Otherwise the switch goes back on.
    override fun onActivityResult(result: ActivityResult) {
        val fragment = owner as FragmentSecurity
        val binding = fragment.requireBinding() as SecurityBinding
        if (result.resultCode == -1 && result.data?.getBooleanExtra("pinCorrect", false) == true) {
            fragment.preferenceStore.preferences.edit().remove("pinPassword").apply()
            binding.pinSwitch.isChecked = false
            binding.pinSettingsLayout.visibility = View.GONE
        } else {
            binding.pinSwitch.isChecked = true
        }
    }
}
