/*
 * Shows the user's notifications in a RecyclerView and lets the user delete one or change the
 * allowed alert types. setupViews creates the adapter, afterSetup asks the view model for page
 * currentPage, and observeData renders what comes back. A successful delete or settings update
 * arrives on notificationResponse, which empties the list and reloads page 1. The options button
 * loads the user details, whose arrival opens the alert-type dialog. observeData touches the
 * lateinit adapter, so it needs setupViews to have run first.
 */
package com.pellemex.expensemanager.notification.ui

import app.adapter2.MultiTypeAdapter
import android.app.Dialog
import android.view.WindowManager
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.base.BaseActivity
import com.pellemex.expensemanager.notification.model.NotificationRequest
import com.pellemex.expensemanager.notification.model.AllNotificationResponse
import com.pellemex.expensemanager.notification.model.UserDetailsResponse
import com.pellemex.expensemanager.settings.model.UiState
import app.databinding.ActivityNotificationBinding
import app.databinding.ToggleButtonBinding
import app.quaviria.listeners.BackPressCallback
import paging.LoadMoreListener

class ActivityNotification : BaseActivity<ActivityNotificationBinding>() {

    /**
     * Page passed to loadNotificationList; set back to 1 after every successful
     * notificationResponse.
     */
    var currentPage = 1
    lateinit var adapter: MultiTypeAdapter
    /**
     * Row index the delete branch of showConfirmationDialog reads from adapter.items, so it must
     * lie inside the list when that dialog opens.
     */
    var currentPosition = DEFAULT_FILTER_STATE
    var nextPage = 1
    /**
     * Registered with onBackPressedDispatcher in setupViews.
     */
    val backPressedCallback = BackPressCallback(this, 15)

    companion object {
        const val DEFAULT_FILTER_STATE = 0
    }

    /**
     * Opens a modal dialog whose apply button either deletes a row or saves allowedNotifications,
     * depending on the title text.
     */
    fun showConfirmationDialog(title: String?, desc: String?, allowedNotifications: List<String>?) {
        val dialogBinding = ToggleButtonBinding.inflate(layoutInflater, null, false)
        val dialog = Dialog(this, R.style.RoundedDialogTheme)
        dialog.setContentView(dialogBinding.root)
        // The user cannot close it with back or an outside tap, only with the cross or apply.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val displayMetrics = resources.displayMetrics
        // Leaves 10dp on each side; at density 3.0 that is 30px, so a 1080px-wide screen gives a
        // 1020px dialog.
        val dialogMargin = (10 * displayMetrics.density).toInt()
        dialog.window?.setLayout((displayMetrics.widthPixels - 2 * dialogMargin), WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.show()
        // The exact title "Delete Notification" makes apply use ItemClickListener kind 3 on the
        // row at currentPosition; any other title saves allowedNotifications instead.
        dialogBinding.txtHeading.text = title
        dialogBinding.txtDesc.text = desc
        // The cross only closes the dialog and sends nothing.
        dialogBinding.imgCross.setOnClickListener { dialog.dismiss() }
        // The delete confirm (DateRangeListener kind 2) deletes the row at currentPosition.
        if (title == "Delete Notification") dialogBinding.btnApply.setOnClickListener(app.adapter.ItemClickListener(this, listOf(adapter.items[currentPosition]), dialog, 3)) else
        dialogBinding.btnApply.setOnClickListener {
            // Only allowedNotifications is set; the result comes back through the
            // notificationResponse observer, which reloads the list.
            getViewModel().updateUserNotificationDetails(
                NotificationRequest(allowedNotifications = allowedNotifications)
            )
            dialog.dismiss()
        }
    }

    override fun setupViews() {
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(
                ContextCompat.getColor(this, R.color.bg_transparent),
                ContextCompat.getColor(this, R.color.bg_transparent)
            ),
            navigationBarStyle = SystemBarStyle.light(
                ContextCompat.getColor(this, R.color.bg_surface_background),
                ContextCompat.getColor(this, R.color.bg_surface_background)
            )
        )

        // With edge-to-edge on, content would sit under the system bars, so the root is padded by
        // their insets; the insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        binding.rvNotifications.layoutManager = LinearLayoutManager(this)
        // Starts empty; rows arrive from the notificationListLiveData observer.
        adapter = MultiTypeAdapter(2, ArrayList())
        binding.rvNotifications.adapter = adapter
        // Loads the next page when the list is scrolled to its end
        binding.rvNotifications.addOnScrollListener(LoadMoreListener(this, 2))

    }

    override fun inflateBinding(): ActivityNotificationBinding = ActivityNotificationBinding.inflate(layoutInflater)


    /**
     * First load, with currentPage still at its initial 1.
     */
    override fun afterSetup() {
        getViewModel().loadNotificationList(currentPage)

    }


    override fun observeData() {
        getViewModel().notificationListLiveData.observe(this, Observer {
            // Only a success with a non-empty list replaces the rows; an empty page, a failure or
            // a loading state leaves the shown rows as they are.
            if (((it as? UiState.Success<*>)?.data as? AllNotificationResponse)?.data?.isNotEmpty() == true) {
                adapter.updateList(((it as UiState.Success<*>).data as AllNotificationResponse).data)
            }
        })

        // A delete (FetchNotificationsJob) or an alert-type change reports here: the list is loaded
        // again from page 1, emptied first so that deleting the last row leaves none.
        getViewModel().notificationResponse.observe(this, Observer {
            if (it is UiState.Success<*>) {
                adapter.updateList(emptyList())
                currentPage = 1
                getViewModel().loadNotificationList(currentPage)
                // LiveData replays its last value to a new observer, so clearing it stops a later
                // observer from reloading again; null is not a Success and is ignored.
                getViewModel().notificationResponse.value = null
            }
        })

        // On success opens the alert-type dialog, prefilled with the user's current
        // allowedNotifications.
        getViewModel().userDetailsLiveData.observe(this, Observer {
            if (it is UiState.Success<*>){
                showConfirmationDialog(
                    "Please Select Alert Type ?",
                    "This will prevent unwanted transaction alerts and optimize device performance.",
                    (it.data as UserDetailsResponse).data.allowedNotifications
                )
            }
        })

        // Uses adapter, so setupViews must have run first or the lateinit access throws.
        // A row's delete button (ItemClickListener kind 2) opens the delete confirm for that row.
        adapter.listener = app.dashboard.adapter.DateRangeListener(this, 2)

    }

    override fun setClickListeners() {
        // Closes the screen directly, without going through backPressedCallback.
        binding.imgBack.setOnClickListener { finish() }
        // The dialog opens only once the user details arrive on userDetailsLiveData.
        binding.imgOptions.setOnClickListener { getViewModel().loadUserDetails() }
    }
}
