/*
 * Shows one planned payment read from prefs.getPeldeViaData(): title, category icon, signed and
 * coloured amount, schedule, account, label count and note. afterSetup fetches the plan's payment
 * ids for the "_id" intent extra, and the paymentIdsLiveData observer hides the root layout on a
 * true result or shows an error whose retry fetches again. A fetch is repeated when the options
 * bottom sheet reports success with true, or when a RefreshAccountList event asks for it. The
 * EventBus registration and the sheet's static onResult hook are set in setupViews and released in
 * onDestroy.
 */
package com.pellemex.expensemanager.peldeVia.ui

import com.bumptech.glide.load.engine.DiskCacheStrategy
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.bumptech.glide.Glide
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.account.model.RefreshAccountList
import com.pellemex.expensemanager.base.BaseActivity
import app.databinding.PeldeViaListBinding
import app.quaviria.listeners.BackPressCallback
import app.budget.listeners.FunctionObserver
import app.peldevia.PeldeViaViewCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ActivityPeldeViaView : BaseActivity<PeldeViaListBinding>() {
    /**
     * Set from the "_id" extra; handed to fetchPlanPaymentIds and to the options sheet.
     */
    private var paymentId: String = ""
    private var currencySymbol: String = ""
    // The occurrence list's adapter shows amounts with this symbol.
    val selectedId: String
        get() = currencySymbol
    // handle back button of a device
    private val backPressedCallback = BackPressCallback(this, 28)
    // Function to configure View Binding
    override fun inflateBinding() = PeldeViaListBinding.inflate(layoutInflater)
    override fun setupViews() {
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(ContextCompat.getColor(this, R.color.border_color), ContextCompat.getColor(this, R.color.border_color)),
            navigationBarStyle = SystemBarStyle.light(ContextCompat.getColor(this, R.color.colorPrimary), ContextCompat.getColor(this, R.color.colorPrimary))
        )
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // set back button pressed event using dispatcher
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // Needed for onRefreshAccountList to receive events; onDestroy unregisters, so the two
        // must stay paired.
        EventBus.getDefault().register(this) // register with eventBus

        // A missing extra leaves an empty id, which is still sent to fetchPlanPaymentIds.
        paymentId = this.intent.getStringExtra("_id") ?: ""

        // handle selection-item click to refresh the list
        SelectOptionBottomSheet.onResult = {
            if(it.status == Status.SUCCESS) {
                // Only a SUCCESS whose data is exactly true refreshes; false or null data does
                // nothing.
                if(it.data == true) {
                    afterSetup()
                }
            }
        }
        // retrieve payment planned data from store
        val item =  prefs.getPeldeViaData()
        // set currency symbol
        currencySymbol = item.account?.currency?.symbol?.toString() ?: ""
        // payment name
        binding.tvHeaderTitle.setText(item.title)
        binding.tvPaymentName.setText(item.title)
        // category name
        val categoryName: String? = item.category?.title
        binding.tvCategoryName.setText(categoryName)
        // category image
        val imageURL = "https://media.example/"+item.category?.icon

        Glide.with(this)
            .load(imageURL)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.ivCategoryIcon) // Target the ShapeableImageView directly
        // payment amount
        val type = if (item.type == "EXPENSE") "- " else "+ "
        // The same type test picks the colour: EXPENSE gets emi_color, any other type text_green.
        val color = if (item.type == "EXPENSE") R.color.emi_color else R.color.text_green
        // For type EXPENSE and symbol "$" this builds "- $ " followed by the amount's text; a type
        // of INCOME gives "+ $ " instead.
        val amount: String  = type+currencySymbol+" "+item.amount.toString()
        binding.tvAmount.text = amount
        binding.tvAmount.setTextColor(ContextCompat.getColor(this, color))
        // remainder option
        binding.tvSchedule.setText(item.scheduleType?.replace("_", " "))
        // payment method
        binding.tvPaymentMethod.setText(item.account?.title)
        binding.tvPaymentTitle.setText(item.title)

        // A null label list counts as zero.
        val labelsSize = item.labels?.size ?: 0
        // 0 gives "0 Label", 1 gives "1 Label", 3 gives "3 Labels".
        val add_label: String = if(labelsSize > 1){
            labelsSize.toString() + " Labels"
        }
        else{
            labelsSize.toString() + " Label"
        }
        binding.tvLabels.setText(add_label)
        // payment note
        binding.tvNote.setText(item.note)
    }

    // observe data and make changes
    override fun observeData() {
        getViewModel().peldeViaIdsLiveData.observe(this, FunctionObserver<Any?>(PeldeViaViewCallback(this, 1), 1))
        // Every accounts state is received but leaves the screen unchanged.
        getViewModel().accountsLiveData.observe(this) {
            val it = it as? Resource<*> ?: return@observe
            when (it.status) {
                Status.SUCCESS -> {

                }

                Status.LOADING -> {

                }

                Status.ERROR -> {

                }
            }
        }
        getViewModel().paymentIdsLiveData.observe(this) {
            val it = it as? Resource<Boolean> ?: return@observe
            when (it.status) {
                Status.SUCCESS -> {
                    // The planned-payment value is cleared on each successful ids result, before
                    // the result is shown.
                    getViewModel().paymentPlannedLiveData.value = null
                    // True means data was found and the overlay is hidden; false shows the empty
                    // message with a retry that calls afterSetup.
                    if(it.data!!) {
                        binding.rootLayout.hide()
                    }else{
                        binding.rootLayout.showError("No data Found...") { afterSetup() }
                    }
                }

                Status.LOADING -> {
                    binding.rootLayout.loading()
                }

                Status.ERROR -> {
                    // An error shows the same message and retry as an empty result.
                    binding.rootLayout.showError("No data Found...") { afterSetup() }
                }
            }
        }
    }
    /**
     * Called by the bottom sheet hook, the refresh event and each retry, so every path re-fetches
     * with the same paymentId.
     */
    override fun afterSetup() {
        getViewModel().fetchPlanPaymentIds(paymentId)
    }
    // Setup application logics
    override fun setupListeners() {
        // select option pane
        binding.ivOptions.setOnClickListener{
            // payment amount
            val type = if (prefs.getPeldeViaData().type == "EXPENSE") "- " else "+ "
            // The sheet gets a background drawable, not a text colour: expense or income styling
            // by the same type test.
            val color = if (prefs.getPeldeViaData().type == "EXPENSE") R.drawable.selected_text_background else R.drawable.selected_text_income_background
            val amount: String  = type+currencySymbol+" "+prefs.getPeldeViaData().amount.toString()
            // The option carries the payment id and the signed amount text built the same way as
            // in setupViews.
            val option = SelectOption(paymentId, amount, color)
            // show bottom sheet dialog
            SelectOptionBottomSheet.newInstance(option).show(supportFragmentManager, null)
        }
        binding.ivDashboard.setOnClickListener {

        }
    }
    /**
     * MAIN delivery makes afterSetup start the fetch from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshAccountList(isRefreshAccount: RefreshAccountList) {
        // A false flag leaves the list as it is.
        if (isRefreshAccount.isRefreshAccount) {
            afterSetup()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Replaces the static hook, whose lambda captures this activity, so a later sheet result
        // does not call afterSetup on a destroyed screen.
        SelectOptionBottomSheet.onResult = {}
        EventBus.getDefault().unregister(this)
    }
}
