package com.pellemex.expensemanager.peldeVia.ui

import android.content.Intent
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.gson.Gson
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.base.BaseActivity
import com.pellemex.expensemanager.peldeVia.model.PaymentPlannedId
import app.databinding.InputRowBinding
import app.quaviria.listeners.BackPressCallback
import app.peldevia.PeldeViaSummaryCallback
import app.peldevia.SummaryClickListener
import androidx.lifecycle.Observer
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class ActivityPeldeViaSummary : BaseActivity<InputRowBinding>(){
    var paymentId: String = ""
    var accountId: String = ""
    private var placeHolderText:String = ""
    private var iso_Date:String = ""
    // The payment being confirmed and the choices its sheets and pickers set.
    var selectedId = ""
    var paymentDate = ""
    // The cancel question (PeldeViaSummaryCallback) hands these to updatePayment's id, account and
    // payment-date positions: the payment is cancelled on its account and date.
    val type get() = paymentId
    val paymentType get() = accountId
    val categoryId get() = selectedTime
    var startDate = ""
    // The confirm dialog (ClickDispatcher 24) hands these to updatePeldeVia's account and
    // payment-date positions: the payment is booked to its account on its date.
    val selectedDate get() = accountId
    val selectedTime get() = startDate.ifEmpty { paymentDate }
    // handle back button of a device
    val backPressedCallback = BackPressCallback(this, 27)
    // Function to configure View Binding
    override fun inflateBinding() = InputRowBinding.inflate(layoutInflater)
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

        val prefs = prefs
        val json = Gson()
        // This key must already hold a saved PaymentPlannedId JSON before this screen opens, since
        // its fields are read straight away.
        val jsonString = prefs.preferences.getString("savePaymentPlannedIdDataItem", "")
        val item = json.fromJson(jsonString ?: "", PaymentPlannedId::class.java)

        paymentId =  item._id
        accountId = item.account._id
        selectedId = item._id
        paymentDate = item.paymentDate

        val amount = item.amount.toString()
        binding.etAmount.setText(amount)

        val accountName: String = item.account.title
        binding.tvAccountName.setText(accountName)

        // The pattern expects millisecond ISO timestamps ending in a literal Z, such as
        // "2020-01-12T10:30:00.000Z". The quoted 'Z' is matched as text and not read as a zone.
        val inputFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        // Optionally set the timezone to UTC if the date string is in UTC
        inputFormatter.timeZone = TimeZone.getTimeZone("UTC")
        val date = inputFormatter.parse(item.paymentDate)

        // Both output formatters use the device's default time zone, so the day shown is the local
        // calendar day of that instant.
        val outputFormatter = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
        val iso_formatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // For "2020-01-12T10:30:00.000Z" in a UTC device zone, this gives "2020-01-12". The value
        // is passed to every picker screen below.
        iso_Date = date?.let { iso_formatter.format(it) } ?: "Invalid Date"
        val formattedDate = date?.let { outputFormatter.format(it) } ?: "Invalid Date" // Formats to "12 January 2020"

        binding.tvPaymentDate.setText(formattedDate)
    }
    // Setup application logics
    override fun setupListeners() {
        binding.ivOptions.setOnClickListener {
        }
        // select payment method
        binding.tvPaymentMethod.setOnClickListener{
            placeHolderText = "Select Payment method"
            // All three pickers receive the same three extras; placeHolderText is the only one
            // that differs, naming the action.
            val intent = Intent(this, SelectPaymentMethodActivity::class.java)
            intent.putExtra("placeHolderText", placeHolderText)
            intent.putExtra("iso_Date", iso_Date)
            intent.putExtra("paymentPlannedId", paymentId)
            startActivityForResult(intent, 1)
        }
        // select label
        binding.btnSelectLabel.setOnClickListener {
            placeHolderText = "Select Label"
            val intent = Intent(this, SelectLabelActivity::class.java)
            intent.putExtra("placeHolderText", placeHolderText)
            intent.putExtra("iso_Date", iso_Date)
            intent.putExtra("paymentPlannedId", paymentId)
            startActivityForResult(intent, 1)
        }
        // add note click btn
        binding.tvAddNote.setOnClickListener {
            placeHolderText = "Add Note"
            val intent = Intent(this, AddNoteActivity::class.java)
            intent.putExtra("placeHolderText", placeHolderText)
            intent.putExtra("iso_Date", iso_Date)
            intent.putExtra("paymentPlannedId", paymentId)
            startActivityForResult(intent, 1)
        }
    }

    /**
     * The summary's own actions (SummaryClickListener kinds: 1 date picker, 2 confirm, other
     * kinds the cancel question) and the confirmation's result (PeldeViaSummaryCallback kind 0).
     */
    override fun setupClickListeners() {
        binding.tvPaymentDate.setOnClickListener(SummaryClickListener(this, 1))
        binding.btnConfirm.setOnClickListener(SummaryClickListener(this, 2))
        binding.ivOptions.setOnClickListener(SummaryClickListener(this, 3))
        viewModel.peldeViaStatus.observe(this, Observer(PeldeViaSummaryCallback(this, 0)))
        // The cancel (CreatePeldeViaJob) reports on peldeViaLiveData.
        viewModel.peldeViaLiveData.observe(this, Observer(PeldeViaSummaryCallback(this, 0)))
    }

    /** The payment method a picker hands back is shown on the summary. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        data?.getStringExtra("paymentType")?.let { binding.tvPaymentMethod.text = it }
    }

    // observe data and make changes
    override fun observeData() {
       // Only the root layout's state is changed here; the fields filled in setupViews are not
       // touched.
       getViewModel().peldeViaSummaryLiveData.observe(this) {
           val it = it as? Resource<*> ?: return@observe
           when (it.status) {
               Status.SUCCESS -> {
                   binding.rootLayout.hide()
               }

               Status.LOADING -> {
                   binding.rootLayout.loading()
               }

               Status.ERROR -> {
                   binding.rootLayout.showError(it.error) {}
               }
           }
       }
    }
}
