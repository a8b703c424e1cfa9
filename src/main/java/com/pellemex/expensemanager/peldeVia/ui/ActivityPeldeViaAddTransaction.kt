/*
 * Drives the form for creating or editing a planned payment. setupViews fills the fields either
 * from the first stored account, for a new plan, or from prefs.peldeVia when the intent's
 * isEditPeldeVia extra is true. Picker screens are started for result with request code 1.
 * onActivityResult turns their JSON or string extras into view-model LiveData values, and the
 * observers in observeData copy each value into the mutable form fields and onto the views. Dates
 * are kept in the fields as yyyy-MM-dd text, while the views show dd MMMM yyyy text.
 */
package com.pellemex.expensemanager.peldeVia.ui

import app.adapter2.MultiTypeAdapter
import android.content.Intent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.google.gson.Gson
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.base.BaseActivity
import app.databinding.DetailScreenBinding
import app.peldevia.AmountTextWatcher
import app.peldevia.PeldeViaAddClickListener
import app.peldevia.PeldeViaUiUpdater
import androidx.lifecycle.Observer
import com.pellemex.expensemanager.peldeVia.model.Category
import com.pellemex.expensemanager.peldeVia.model.PeldeViaData
import com.pellemex.expensemanager.peldeVia.model.Recipient
import com.pellemex.expensemanager.settings.model.AccountListData
import com.pellemex.expensemanager.settings.model.LabelItem
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.internal.Ref
// The planned-payment list and the dashboard are the dashboard screen; a plan's own screen is the plan view.
import com.pellemex.expensemanager.dashboard.ui.DashboardActivity as MainDashBaord
import com.pellemex.expensemanager.dashboard.ui.DashboardActivity as ActivityPeldeViaAllList
import com.pellemex.expensemanager.peldeVia.ui.ActivityPeldeViaView as ActivityTransactionPeldeVia

/**
 * The generic argument fixes the binding type that inflateBinding below returns.
 */
class ActivityPeldeViaAddTransaction : BaseActivity<DetailScreenBinding>() {

    companion object{
        /**
         * Declared as an extension inside the companion, so the activity's members call it without
         * a receiver; binding must already be inflated. Bit 0x4 in visibilityFlags hides the
         * positive indicator and bit 0x8 hides the negative one; other bits have no effect.
         */
        fun ActivityPeldeViaAddTransaction.applySignStyle(
            colorRes: Int,
            backgroundRes: Int,
            visibilityFlags: Int
        ) {
            // Worked: makeNegative passes 0x8, so 0x8 and 0x4 is 0 and the positive indicator
            // stays visible, while 0x8 and 0x8 is 8 and the negative indicator is set GONE;
            // makePositive's 0x4 does the reverse.
            val positiveVisible = (visibilityFlags and 0x00000004) == 0
            val negativeVisible = (visibilityFlags and 0x00000008) == 0

            binding.headerBinding.apply {
                colorBar.setBackgroundColor(ContextCompat.getColor(this@applySignStyle, colorRes))
                backgroundBar.setBackgroundResource(backgroundRes)
                positiveIndicator.visibility =
                    if (positiveVisible) View.VISIBLE else View.GONE
                negativeIndicator.visibility =
                    if (negativeVisible) View.VISIBLE else View.GONE
            }
        }

        /**
         * Compared against the amount field's text length: zero means the field is empty and no
         * sign is added.
         */
        const val defaultValue = 0
    }


    /**
     * Switches the header to the red expense style, then prefixes a minus to whatever the amount
     * field holds, so "12" becomes "-12"; an empty field only gets the style.
     */
    fun makeNegative() {
        applySignStyle(
            R.color.red,
            R.drawable.transaction_bg_red,
            0x00000008
        )

        if (binding.headerBinding.amountInput.text?.length == defaultValue) return

        binding.headerBinding.amountInput.setText(
            "-${binding.headerBinding.amountInput.text}"
        )
    }


    /**
     * Mirror of makeNegative: green style and a plus prefix, so "12" becomes "+12". It does not
     * itself change the type field.
     */
    fun makePositive() {
        applySignStyle(
            R.color.green,
            R.drawable.transaction_bg_green,
            0x00000004
        )

        if (binding.headerBinding.amountInput.text?.length == defaultValue) return

        binding.headerBinding.amountInput.setText(
            "+${binding.headerBinding.amountInput.text}"
        )
    }

    /**
     * These defaults describe a new payment. Edit mode overwrites them from prefs.peldeVia.
     */
    var type: String = "EXPENSE"
    var paymentType: String = "CASH"
    /**
     * Empty until the default account, edit mode or a picker result fills them.
     */
    var categoryId: String = ""
    var accountId: String = ""
    var currencyId: String = ""
    var currency: String = ""
    var amount: String = ""
    /**
     * tittle holds the plan's own title text, and title holds the selected account's title; the
     * aliases titleText and accountTitle map onto them.
     */
    var tittle: String = ""
    var title: String = ""
    var recipient: String = ""
    /**
     * Set from the confirmation picker; a value other than AUTOMATICALLY is kept as received but
     * shown with the manual label.
     */
    var confirmation: String = "MANUAL"
    /**
     * Filled from weekdaysLiveData as that value's toString text, and sent to the frequency picker
     * only when scheduleType is REPEAT.
     */
    var weekDay: String = ""
    /**
     * Becomes REPEAT once repeatLiveData reports true or edit mode loads it; nothing in this class
     * sets it back to ONE_TIME.
     */
    var scheduleType: String = "ONE_TIME"
    var everyType: String = ""
    /**
     * Both dates are kept as yyyy-MM-dd text, or empty when unset or when the picked text fails to
     * parse.
     */
    var scheduleDate: String = ""
    var stopDate: String = ""
    /**
     * The edited plan's _id; it stays empty for a new plan.
     */
    var plannedId: String = ""
    var recipientId: String = ""
    var isEdit: Boolean = false
    /**
     * Guards the focus-and-keyboard step so it runs only on the first setupViews call of this
     * instance.
     */
    var firstTime = true
    /**
     * Repeat interval count: 1 unless edit mode loads another value, and reset to 1 by any
     * frequency result.
     */
    var every = 1
    /**
     * Stays null for a new plan and for a plan without maxRepetitions.
     */
    var maxRepetitions: Int? = null
    /**
     * Created in setupViews and null before that, which is why it is always reached through ?.
     * calls.
     */
    var labelAdapter: MultiTypeAdapter? = null
    val calendar: Calendar = Calendar.getInstance()
    /**
     * Parses the server's ISO-8601 timestamps with a literal Z, read as UTC so that the device's
     * zone does not shift the instant.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }
    /**
     * Labels picked in this session. The labelLiveData observer appends to it without duplicates,
     * and it is sent as JSON to the label screen.
     */
    var labels: List<Any?> = emptyList()

    // The same form state under the names the add screen's click handler and sheet updater
    // (app.peldevia.PeldeViaAddClickListener, PeldeViaUiUpdater) read and write.
    var amountText: String
        get() = amount
        set(value) { amount = value }
    var titleText: String
        get() = tittle
        set(value) { tittle = value }
    var scheduleDateText: String
        get() = scheduleDate
        set(value) { scheduleDate = value }
    var stopDateText: String
        get() = stopDate
        set(value) { stopDate = value }
    var weekday: String
        get() = weekDay
        set(value) { weekDay = value }
    var isEditMode: Boolean
        get() = isEdit
        set(value) { isEdit = value }
    var peldeViaId: String
        get() = plannedId
        set(value) { plannedId = value }
    var confirmationType: String
        get() = confirmation
        set(value) { confirmation = value }
    var accountTitle: String
        get() = title
        set(value) { title = value }
    var recipientName: String
        get() = recipient
        set(value) { recipient = value }
    var PaymentType: String
        @JvmName("getPaymentTypeAlias") get() = paymentType
        @JvmName("setPaymentTypeAlias")
        set(value) { paymentType = value }

    /** Scrolls the form to its end, where the last choice was made. */
    fun scrollToBold() {
        binding.scrollView.fullScroll(View.FOCUS_DOWN)
    }

    override fun inflateBinding(): DetailScreenBinding {
        return DetailScreenBinding.inflate(layoutInflater)
    }

    /**
     * Enabled from creation. A back press only closes this screen, unlike the close button, which
     * starts another screen first.
     */
    val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun setupViews() {
        // Configure edge-to-edge UI with custom status/navigation bar styles
        val leftStatus = ContextCompat.getColor(this, R.color.white)
        val rightStatus = ContextCompat.getColor(this, R.color.white)
        // SystemBarStyle.light draws dark bar icons over the given scrim colours: white behind the
        // status bar and black behind the navigation bar.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(leftStatus, rightStatus),
            navigationBarStyle = SystemBarStyle.light(
                ContextCompat.getColor(this, R.color.black),
                ContextCompat.getColor(this, R.color.black),
            )
        )

        // Apply insets to body layout using listener
        ViewCompat.setOnApplyWindowInsetsListener(binding.bodyLayout) { rootView, windowInsets ->
            rootView.setPadding(0, 0, 0, 0)

            // Returning the insets unconsumed lets child views still receive them after the body's
            // padding is reset to zero.
            windowInsets
        }
        onBackPressedDispatcher.addCallback(this, backPressCallback)
        val intent = getIntent()
        // Must be read before the account defaults and the edit branch below, which both branch on
        // it; a missing intent or extra means a new plan.
        isEdit = intent != null && intent.getBooleanExtra("isEditPeldeVia", false)
        // The amount field takes focus first, so the insets controller shows the keyboard for that
        // field.
        if (firstTime) {
          binding.headerBinding.amountInput.requestFocus()
          WindowCompat.getInsetsController(window, binding.headerBinding.amountInput).show(WindowInsetsCompat.Type.ime())
          firstTime = false
        }
        // A tap on a label row reopens the label screen with the current labels as JSON and isEdit
        // set. Like every picker here it uses request code 1, and onActivityResult tells results
        // apart by their extra keys, not by the code.
        labelAdapter = MultiTypeAdapter {
            val intent = Intent(this, ActivityPeldeViaLabels::class.java)
            intent.putExtra("labelData", Gson().toJson(labels))
            intent.putExtra("isEdit", true)
            startActivityForResult(intent, 1)
        }
        binding.statsBinding.bodyLabel.adapter = labelAdapter


   // A new plan defaults to the first stored account; with no accounts, the account and currency
   // fields stay empty.
   if (isEdit==false) {
       var accounts = prefs.accounts
       if (!accounts.isEmpty()) {
           title = accounts[0].title ?: ""
           accountId = accounts[0]._id
           currencyId = accounts[0].currency._id
           currency = accounts[0].currency.currency
           binding.summaryBinding.accountText.setText(title)
           binding.statsBinding.actionLabel.setText(currency as CharSequence?)
       }
   }





        // Shows today's date until edit mode swaps in the plan's schedule date or a frequency
        // label.
        val mFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
        binding.footerBinding.dateText.setText(mFormat.format(Date()))

        // Ref.BooleanRef is a mutable boolean holder, starting false, that the watcher receives by
        // reference along with this activity.
        val isUserEditing = Ref.BooleanRef()
       binding.headerBinding.amountInput.addTextChangedListener(AmountTextWatcher(isUserEditing,this))

        // Edit mode reads the plan from prefs.peldeVia and copies it field by field. Null text
        // fields become empty strings, every falls back to 1, and maxRepetitions stays null when
        // absent.
        if (isEdit) {
            binding.titleText.setText(getString(R.string.edit_planned_payment))
            val plannedData = prefs.peldeVia
            binding.backIcon.visibility = View.VISIBLE
            plannedId = plannedData._id ?: ""
            amount = plannedData.amount.toString()
            tittle = plannedData.title ?: ""
            type = plannedData.type ?: ""
            accountId = plannedData.account?._id ?: ""
            title = plannedData.account?.title ?: ""
            currencyId = plannedData.account?.currency?._id ?: ""
            currency = plannedData.account?.currency?.currency ?: ""
            categoryId = plannedData.category?._id ?: ""
            confirmation = plannedData.confirmationType ?: ""
            recipientId = plannedData.recipient?._id ?: ""
            recipient = plannedData.recipient?.name ?: ""
            scheduleType = plannedData.scheduleType ?: ""
            every = plannedData.every?.toInt() ?: 1
            everyType = plannedData.everyType ?: ""
            weekDay = plannedData.weekday ?: ""
            maxRepetitions = plannedData.maxRepetitions?.toInt()
            paymentType = plannedData.paymentType ?: ""
            // The schedule date must match dateFormat's ISO pattern. It is shown as dd MMMM yyyy
            // in the device locale and stored as yyyy-MM-dd.
            val scheduleDateString = plannedData.scheduleDate
            if (scheduleDateString != null) {
                if (scheduleDateString.length > 0) {
                    val date = dateFormat.parse(plannedData.scheduleDate.toString())
                    val formattedDate =
                        date?.let { SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(it) } ?: "Invalid Date"
                    scheduleDate =
                        date?.let { SimpleDateFormat("yyyy-MM-dd", Locale.US).format(it) } ?: "Invalid Date"
                    binding.footerBinding.dateText.setText(formattedDate)
                }
            }
            // Same conversion for the stop date, except that its display text goes to
            // viewModel.setEndDate instead of onto a view.
            val stopDateString = plannedData.stopDate
            if (stopDateString != null) {
                if (stopDateString.length > 0) {
                    val date = dateFormat.parse(plannedData.stopDate.toString())
                    val formattedDate =
                        date?.let { SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(it) } ?: "Invalid Date"
                    viewModel.setEndDate(formattedDate)
                    stopDate =
                        date?.let { SimpleDateFormat("yyyy-MM-dd", Locale.US).format(it) } ?: "Invalid Date"
                }
            }




            // Any type other than EXPENSE, empty included, gets the positive style. The sign call
            // runs before the amount is written, so its prefix step acts on the field's earlier
            // content, and the setText below then replaces that with the stored amount's text.
            if (type == "EXPENSE") {
                makeNegative()

            } else {
              makePositive()

            }

            binding.headerBinding.amountInput.setText(amount)
            binding.summaryBinding.titleInput.setText(tittle)
            binding.summaryBinding.accountText.setText(title)
            binding.summaryBinding.confirmationText.setText(confirmation)
            binding.summaryBinding.categoryText.setText(plannedData.category?.title)
           // Only the literal text null shows the tap-to-set hint; any other value, empty
           // included, is written as the recipient name in the accountCount colour.
           if(recipient == "null") {
            binding.summaryBinding.recipientText.setHintTextColor(ContextCompat.getColor(this, R.color.fieldColor))
            binding.summaryBinding.recipientText.hint = getString(R.string.tap_to_set_recipient)
        } else {
            binding.summaryBinding.recipientText.setTextColor(ContextCompat.getColor(this, R.color.accountCount))
            binding.summaryBinding.recipientText.setText(recipient)
        }
            binding.statsBinding.actionLabel.setText(currency as CharSequence?)
            binding.statsBinding.seekBar.setText(plannedData.note)
            binding.statsBinding.completionRef.setText(paymentType as CharSequence?)
            // A repeat frequency replaces the date text with its label; an unknown or empty
            // everyType leaves the schedule date shown.
            if (everyType == "DAY") {
                binding.footerBinding.dateText.setText(getString(R.string.daily))
            } else if (everyType == "WEEK_DAY") {
                binding.footerBinding.dateText.setText(getString(R.string.weekday))
            } else if (everyType == "MONTH") {
                binding.footerBinding.dateText.setText(getString(R.string.monthly))
            } else if (everyType == "YEAR") {
                binding.footerBinding.dateText.setText(getString(R.string.yearly))
            }
            // Saved labels are placed in the adapter only, not in the labels field, and the hint
            // is cleared only when at least one label exists.
            val labelList: List<Any?>? = plannedData.labels
            if (labelList != null) {
                if (!(labelList.isEmpty())) {
                    labelAdapter?.clearItems()
                    labelAdapter?.addItems(labelList)
                    binding.statsBinding.settingsRef.hint = ""
                    binding.statsBinding.bodyLabel.visibility = View.VISIBLE
                }
            }


        }
    }


    override fun setupListeners() {
        // Opens the planned-payment list and closes this form.
        binding.shareIcon.setOnClickListener {
            val intent = Intent(this, ActivityPeldeViaAllList::class.java)
            startActivity(intent)
            finish()
        }

    // Edit mode returns to the plan view and a new plan to the dashboard; both branches finish
    // this form so it does not stay on the back stack.
    binding.closeButton.setOnClickListener {
        if(isEdit==true){
            val intent = Intent(this, ActivityTransactionPeldeVia::class.java)
            startActivity(intent)
            finish()
        }
        else
        {
            val intent = Intent(this, MainDashBaord::class.java)
            startActivity(intent)
            finish()
        }
    }

        binding.headerBinding.apply {
            positiveOption.setOnClickListener { makePositive() }
            negativeOption.setOnClickListener { makeNegative() }
        }
        // Sends the source extra "2" to the account list and requests a result with code 1.
        binding.statsBinding.subtitleLabel.setOnClickListener {
            startActivityForResult(Intent(this, AccountListForTransfer::class.java).putExtra("source","2"), 1)
        }
        binding.summaryBinding.apply {
            // Started with startActivity, not for result, so onActivityResult receives nothing
            // from this picker.
            accountText.setOnClickListener {
                startActivity(Intent(this@ActivityPeldeViaAddTransaction, ActivityAccountListSelectionForPlanPayment::class.java).putExtra("screen","1"))
            }
            categoryText.setOnClickListener {
                startActivity(
                    Intent(
                        this@ActivityPeldeViaAddTransaction,
                        ActivityCategoryList::class.java
                    )
                )
            }
        }

  // Repeat settings are passed only when scheduleType is REPEAT, otherwise as empty strings. every
  // is sent as text, so an interval of 2 goes out as "2". The schedule date is sent in yyyy-MM-dd
  // form, and only once it has been set.
  binding.footerBinding.dateText .setOnClickListener {

    var intent = Intent(this, ActivityFrequency::class.java)
      if(scheduleType=="REPEAT")
      {
          intent.putExtra("everyType", everyType)
          intent.putExtra("weekDay", weekDay)
          intent.putExtra("every", "" + every)
      }
      else
      {
          intent.putExtra("everyType", "")
          intent.putExtra("weekDay", "")
          intent.putExtra("every", "")

      }
      if(scheduleDate!="")
      {
          intent.putExtra("scheduledDate", scheduleDate)
      }
    startActivityForResult(intent, 1)
  }


        // With no labels yet the screen starts without labelData; otherwise it receives the
        // current list as JSON. Unlike the adapter's tap, no isEdit extra is sent.
        binding.statsBinding.settingsRef.setOnClickListener {
            if(labels.isEmpty()) {
                val intent = Intent(this, ActivityPeldeViaLabels::class.java)
                startActivityForResult(intent, 1)
            }else
            {
                val intent = Intent(this, ActivityPeldeViaLabels::class.java)
                intent.putExtra("labelData",Gson().toJson(labels))
                startActivityForResult(intent, 1)
            }
        }

        // selectData is set to yes only when a recipient name is already known.
        binding.summaryBinding. recipientText.setOnClickListener {
            if(recipient.isNotEmpty()) {
                val intent = Intent(this, ActivitySelectRecipientList::class.java)
                intent.putExtra("selectData", "yes")
                startActivityForResult(intent, 1)
            }else
            {
                val intent = Intent(this, ActivitySelectRecipientList::class.java)
                startActivityForResult(intent, 1)
            }
        }

        // Passes the current value under confirmationType, the same key the result is read back
        // from.
        binding.summaryBinding.confirmationText.setOnClickListener {

            val intent = Intent(this, ActivityPeldeViaConfirmation::class.java)
            intent.putExtra("confirmationType",confirmation)
            startActivityForResult(intent, 1)
        }

        // The current payment type goes out as completionType, while the result is read back under
        // paymentType.
        binding.statsBinding.completionRef.setOnClickListener {

            val intent = Intent(this, ActivityPeldeViaCompletion::class.java)
            intent.putExtra("completionType",paymentType)
            startActivityForResult(intent, 1)
        }




        // Routes through the dispatcher so backPressCallback's finish runs; setupClickListeners
        // later gives backIcon another listener.
        binding.backIcon.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

    }

    /**
     * The form's in-screen sheets and its save action (PeldeViaAddClickListener kinds), and the
     * sheets' picks handed back through this screen's view model (PeldeViaUiUpdater kinds). Runs
     * after setupListeners, so on the account, category and sign views these replace the pickers.
     */
    override fun setupClickListeners() {
        binding.backIcon.setOnClickListener(PeldeViaAddClickListener(this, 0))
        binding.summaryBinding.confirmationTypeText.setOnClickListener(PeldeViaAddClickListener(this, 1))
        binding.statsBinding.paymentTypeText.setOnClickListener(PeldeViaAddClickListener(this, 2))
        // applyButton is nullable in the binding, so its listener is set only when that view
        // exists.
        binding.headerBinding.applyButton?.setOnClickListener(PeldeViaAddClickListener(this, 4))
        binding.headerBinding.negativeOption.setOnClickListener(PeldeViaAddClickListener(this, 5))
        binding.headerBinding.positiveOption.setOnClickListener(PeldeViaAddClickListener(this, 6))
        binding.statsBinding.seekBarSecondary.setOnClickListener(PeldeViaAddClickListener(this, 7))
        binding.summaryBinding.accountText.setOnClickListener(PeldeViaAddClickListener(this, 8))
        binding.summaryBinding.categoryText.setOnClickListener(PeldeViaAddClickListener(this, 9))
        binding.footerBinding.scheduleText.setOnClickListener(PeldeViaAddClickListener(this, 10))
        binding.statsBinding.labelText.setOnClickListener(PeldeViaAddClickListener(this, 11))
        binding.summaryBinding.payeeText.setOnClickListener(PeldeViaAddClickListener(this, 12))

        // totalLiveData and peldeViaLiveData also have observers in observeData, so each of their
        // values reaches both that observer and the updater.
        viewModel.selectedAccountLiveData.observe(this, Observer(PeldeViaUiUpdater(this, 0)))
        viewModel.selectedMostUsedLiveData.observe(this, Observer(PeldeViaUiUpdater(this, 1)))
        viewModel.totalLiveData.observe(this, Observer(PeldeViaUiUpdater(this, 2)))
        viewModel.peldeViaConfirmation.observe(this, Observer(PeldeViaUiUpdater(this, 3)))
        viewModel.addLabelState.observe(this, Observer(PeldeViaUiUpdater(this, 11)))
        // createPlanned and createPeldeVia report on peldeViaLiveData.
        viewModel.peldeViaLiveData.observe(this, Observer(PeldeViaUiUpdater(this, 12)))
        viewModel.selectedLabels.observe(this, Observer(PeldeViaUiUpdater(this, 13)))
        viewModel.paymentType.observe(this, Observer(PeldeViaUiUpdater(this, 14)))
        viewModel.selectedCategoryLiveData.observe(this, Observer(PeldeViaUiUpdater(this, 15)))
        // The end-date sheet's (EndDateDialogFragment) picked stop date and number of events.
        viewModel.selectedDateLiveData.observe(this, Observer(PeldeViaUiUpdater(this, 9)))
        viewModel.eventCountLiveData.observe(this, Observer(PeldeViaUiUpdater(this, 10)))
    }

    /** A picker's choice, handed into this screen's view model for the observers in observeData. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or a result with no data changes nothing. Each key that is present is
        // handled on its own, so one result can fill several values.
        if (resultCode != RESULT_OK || data == null) return
        val gson = Gson()
        // The account is wrapped as a one-item list because the accountListLiveData observer reads
        // element 0; that observer ignores it in edit mode.
        data.getStringExtra("account")?.let { viewModel.accountListLiveData.value = listOf(gson.fromJson(it, AccountListData::class.java)) }
        data.getStringExtra("category")?.let { viewModel.categoryLiveData.value = gson.fromJson(it, Category::class.java) }
        data.getStringExtra("label")?.let { viewModel.labelLiveData.value = gson.fromJson(it, LabelItem::class.java) }
        data.getStringExtra("recipient")?.let { viewModel.recipientLiveData.value = gson.fromJson(it, Recipient::class.java) }
        data.getStringExtra("confirmationType")?.let { viewModel.confirmationTypeLiveData.value = it }
        data.getStringExtra("paymentType")?.let { viewModel.paymentTypeLiveData.value = it }
        // Any frequency result also turns repeat on and resets every to 1, so an interval of 3
        // becomes 1; the three values are set in this order.
        data.getStringExtra("everyType")?.let {
            viewModel.repeatLiveData.value = true
            viewModel.everyLiveData.value = 1
            viewModel.everyTypeLiveData.value = it
        }
    }

    override fun observeData() {
        // Keeps the first ten characters of the schedule date's text, which is the year-month-day
        // part of an ISO timestamp; shorter text makes substring throw.
        viewModel.peldeViaLiveData.observe(this) { peldeVia ->
            if (peldeVia !is PeldeViaData) return@observe
            type = peldeVia.type ?: ""
            scheduleDate =
                peldeVia.scheduleDate?.toString()?.substring(0, 10) ?: ""
        }



      // Only a new plan takes the picked account. In edit mode the account fields keep the plan's
      // values, and an empty list changes nothing.
      viewModel.accountListLiveData.observe(this) { accountList ->
            val accountList = accountList as? List<AccountListData> ?: return@observe
            if (isEdit==false) {
                if (!accountList.isEmpty()) {
                    title = accountList[0].title ?: ""
                    accountId = accountList[0]._id
                    currencyId = accountList[0].currency._id
                    currency = accountList[0].currency.currency
                    binding.summaryBinding.accountText.setText(title)
                    binding.statsBinding.actionLabel.setText(currency as CharSequence?)
                }


            }
        }


       // A value that is not a Category is ignored; otherwise the title is shown and the id is
       // kept as categoryId.
       viewModel.categoryLiveData.observe(this) { category ->
           val category = category as? Category ?: return@observe
           binding.summaryBinding.categoryText.setText(category.title)
           categoryId = category._id

        }



        // A label equal to one already held is not added again, and a null label adds nothing, but
        // the adapter is rebuilt and made visible in every case.
        viewModel.labelLiveData.observe(this) { label ->
            if(!labels.contains(label)) {
                label?.let { labels = labels + it }
            }
            labelAdapter?.clearItems()
            labelAdapter?.addItems(labels)
            binding.statsBinding.bodyLabel.visibility = View.VISIBLE
            binding.statsBinding.settingsRef.hint = ""
        }




        // recipientId is always replaced, while the stored name changes only when the new name is
        // non-null.
        viewModel.recipientLiveData.observe(this) { recipient ->
            val recipient = recipient as? Recipient ?: return@observe

            binding.summaryBinding.recipientText.setTextColor(ContextCompat.getColor(this,R.color.black))
            binding.summaryBinding.recipientText.setText(recipient.name)
            recipientId = recipient._id
            recipient.name?.let { this.recipient = it }
        }



       // Only String values update amount; anything else leaves it unchanged.
       viewModel.totalLiveData.observe(this) { amount ->
            (amount as? String)?.let { this.amount = it }
        }





        // Any emitted result closes the form and then opens the planned-payment list.
        viewModel.addResultLiveData.observe(this) { add ->
            finish()
            val intent = Intent(this, ActivityPeldeViaAllList::class.java)
            startActivity(intent)

        }



        // A known type is shown as chosen and any other shows the hint. The raw value is stored
        // as received, even an unknown one.
        viewModel.paymentTypeLiveData.observe(this) { paymentType ->
              when(paymentType){
                  "CASH"->{
                      binding.statsBinding.completionRef.setText(paymentType as CharSequence?)
                  }
                  "ONLINE"->{
                      binding.statsBinding.completionRef.setText(paymentType as CharSequence?)
                  }
                  "BOTH"->{
                      binding.statsBinding.completionRef.setText(paymentType as CharSequence?)
                  } else->{
                    binding.statsBinding.completionRef.setText(getString(R.string.tap_to_select_item))
                }
              }
            this.paymentType =paymentType

        }


        // A null value is ignored. AUTOMATICALLY shows the auto label and every other value shows
        // the manual one, while the raw value is stored.
        viewModel.confirmationTypeLiveData.observe(this) { confirmationType ->
              val confirmationType = confirmationType ?: return@observe
              when(confirmationType){
                  "MANUAL"->{
                      binding.summaryBinding.confirmationText.setText(getString(R.string.manual))
                  }
                  "AUTOMATICALLY"->{
                      binding.summaryBinding.confirmationText.setText(getString(R.string.auto))
                  } else->{
                    binding.summaryBinding.confirmationText.setText(getString(R.string.manual))
                }
              }
            confirmation =confirmationType

        }

        // Whatever value arrives is stored as its toString text.
        viewModel.weekdaysLiveData.observe(this) { weekdays ->
            weekDay =weekdays.toString()

        }

        // Only true switches scheduleType to REPEAT; false or null leaves it as it was.
        viewModel.repeatLiveData.observe(this) { boolean ->
    if(boolean==true)
    {
        scheduleType ="REPEAT"

    }

        }




        // Values that are not Int are ignored.
        viewModel.everyLiveData.observe(this) { everyData ->
            val everyData = everyData as? Int ?: return@observe
            every =everyData

        }


         // The picked text is shown as it arrives, then parsed with the device-locale dd MMMM yyyy
         // pattern and stored as yyyy-MM-dd; text in any other pattern leaves stopDate empty.
         viewModel.endDateLiveData.observe(this) { stopDatePicked ->
         binding.footerBinding.dateText.setText(stopDatePicked)
         try {
          val parsedStopDate = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).parse(stopDatePicked)
             stopDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(parsedStopDate)
                } catch (e: Exception) {
             e.printStackTrace()
             stopDate = "" // fallback in case of error
            }
          }
        // Null is ignored; an unknown type is stored but leaves the date text as it was.
        viewModel.everyTypeLiveData.observe(this) {
            val it = it ?: return@observe
            everyType = it
            if(it=="DAY"){
                binding.footerBinding.dateText.setText(getString(R.string.daily))
            }
            else if(it=="WEEK_DAY"){
                binding.footerBinding.dateText.setText(getString(R.string.weekday))
            }
            else if(it=="MONTH"){
                binding.footerBinding.dateText.setText(getString(R.string.monthly))
            }
            else if(it=="YEAR"){
                binding.footerBinding.dateText.setText(getString(R.string.yearly))
            }
        }

        // Handled like the end date: the text is shown, and scheduleDate becomes yyyy-MM-dd text,
        // or empty when parsing fails.
        viewModel.scheduleDateLiveData.observe(this) { scheduleDatePicked ->
            binding.footerBinding.dateText.setText(scheduleDatePicked)
            try {
                val parsedScheduleDate = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).parse(scheduleDatePicked)
                scheduleDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(parsedScheduleDate)
            } catch (e: Exception) {
                e.printStackTrace()
                scheduleDate = "" // fallback in case of error
            }
        }
        // Notes go to the seekBar view, the same view that edit mode fills from the plan's note.
        viewModel.notesLiveData.observe(this) { notesData ->

          binding.statsBinding.seekBar.setText(notesData)
        }







    }

}
