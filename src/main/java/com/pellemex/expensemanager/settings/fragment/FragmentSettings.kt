/*
 * Builds the settings screen by inflating the settings layout by hand, checking that each expected
 * child view exists and has the expected type, and packing the parts into a SettingsBinding that
 * holds three section bindings. createBinding, setupListeners and setClickListeners override hooks
 * of AnalyticsViewBindingFragment. Every tap goes to a SettingsClickListener that holds this
 * fragment and an integer code. The back press goes to a BackPressCallback registered once in
 * onCreate. The only stored state read here is a boolean preference that decides whether the
 * premium icon is hidden.
 */
package com.pellemex.expensemanager.settings.fragment

import app.databinding.AccountRowBinding
import app.base.AnalyticsViewBindingFragment
import app.databinding.GridCellBinding
import app.databinding.SettingsBinding
import app.profile.BackPressCallback
import app.settings.handlers.SettingsClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.pellemex.expensemanager.R
import androidx.viewbinding.ViewBinding

/**
 * The type parameter fixes createBinding's return type. binding and preferenceStore, used below,
 * are not declared in this class and come from the base fragment.
 */
class FragmentSettings: AnalyticsViewBindingFragment<SettingsBinding>() {

    /**
     * Built once per fragment instance from this fragment and the code 22. The same callback
     * object is registered in onCreate and reused across every view the fragment creates.
     */
    val observer: BackPressCallback = BackPressCallback(this,22)

    // The premium icon (SettingsClickListener code 7) opens the paywall.
    fun handleSettingClick() = navigateToPremium()



    /**
     * onCreate runs after the fragment is attached, so requireActivity does not throw here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment itself is the lifecycle owner, so the dispatcher enables the callback while
        // the fragment is at least STARTED and removes it only when the fragment is destroyed, not
        // when its view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(this, observer)
    }

    // Every required child view is looked up in turn; the first missing one is reported.
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SettingsBinding {
        // attachToRoot is false, so inflate returns the layout's own root view and container only
        // supplies layout parameters. That root is the view cast to ConstraintLayout at the end.
        val root = inflater.inflate(R.layout.settings, container, false)
        // header_layout is only checked for presence. findChildViewById searches root's
        // descendants, not root itself, and returns null for an absent ID. The elvis turns that
        // null into a NullPointerException whose message holds the resource name, for example
        // "com.pellemex.expensemanager:id/header_layout".
        ViewBindings.findChildViewById<View>(root, R.id.header_layout) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.header_layout))
        val i = R.id.back_button
        // Kept so it can be cast to AppCompatImageView for the SettingsBinding constructor.
        val imageBack = ViewBindings.findChildViewById<View>(root,i) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(i))
        val p = R.id.premium_icon
        // premium_icon is held in the variable named sync and is also cast to AppCompatImageView
        // for SettingsBinding.
        val sync = ViewBindings.findChildViewById<View>(root,p) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(p))
        val b = R.id.app_title_text
        ViewBindings.findChildViewById<View>(root,b) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(b))
        val baseLl = R.id.section_general
        // Every ID in the general section is searched only inside section_general. An ID placed
        // elsewhere in the layout therefore fails this check even though it exists in the file.
        val personalViews = ViewBindings.findChildViewById<View>(root,baseLl) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(baseLl))
        // Only the first, third and fourth general layouts are kept for GridCellBinding. The
        // second and fifth layouts, and all icons and texts, must exist but are not stored.
        val generalLayoutFirst = ViewBindings.findChildViewById<View>(personalViews, R.id.general_layout_first) ?: throw NullPointerException("Missing required view with ID: " + personalViews.resources.getResourceName(R.id.general_layout_first))
        ViewBindings.findChildViewById<View>(personalViews, R.id.general_layout_second) ?: throw NullPointerException("Missing required view with ID: " + personalViews.resources.getResourceName(R.id.general_layout_second))
        val generalLayoutThird = ViewBindings.findChildViewById<View>(personalViews, R.id.general_layout_third) ?: throw NullPointerException("Missing required view with ID: " + personalViews.resources.getResourceName(R.id.general_layout_third))
        val generalLayoutFourth = ViewBindings.findChildViewById<View>(personalViews, R.id.general_layout_fourth) ?: throw NullPointerException("Missing required view with ID: " + personalViews.resources.getResourceName(R.id.general_layout_fourth))
        ViewBindings.findChildViewById<View>(personalViews, R.id.general_layout_fifth) ?: throw NullPointerException("Missing required view with ID: " + personalViews.resources.getResourceName(R.id.general_layout_fifth))
        // Ten icons and then ten texts are required in this section. Removing any one from the
        // layout makes createBinding throw as soon as the screen is inflated.
        ViewBindings.findChildViewById<View>(personalViews, R.id.general_icon_first) ?: throw NullPointerException("Missing required view with ID: " + personalViews.resources.getResourceName(R.id.general_icon_first))
        ViewBindings.findChildViewById<View>(personalViews, R.id.general_icon_second) ?: throw NullPointerException("Missing required view with ID: " + personalViews.resources.getResourceName(R.id.general_icon_second))
        ViewBindings.findChildViewById<View>(personalViews, R.id.general_icon_third) ?: throw NullPointerException("Missing required view with ID: " + personalViews.resources.getResourceName(R.id.general_icon_third))
        ViewBindings.findChildViewById<View>(personalViews, R.id.general_icon_fourth) ?: throw NullPointerException("Missing required view with ID: " + personalViews.resources.getResourceName(R.id.general_icon_fourth))
        ViewBindings.findChildViewById<View>(personalViews, R.id.general_icon_fifth) ?: throw NullPointerException("Missing required view with ID: " + personalViews.resources.getResourceName(R.id.general_icon_fifth))
        ViewBindings.findChildViewById<View>(personalViews, R.id.general_icon_sixth) ?: throw NullPointerException("Missing required view with ID: " + personalViews.resources.getResourceName(R.id.general_icon_sixth))
        ViewBindings.findChildViewById<View>(personalViews, R.id.general_icon_seventh) ?: throw NullPointerException("Missing required view with ID: " + personalViews.resources.getResourceName(R.id.general_icon_seventh))
        ViewBindings.findChildViewById<View>(personalViews, R.id.general_icon_eighth) ?: throw NullPointerException("Missing required view with ID: " + personalViews.resources.getResourceName(R.id.general_icon_eighth))
        ViewBindings.findChildViewById<View>(personalViews, R.id.general_icon_ninth) ?: throw NullPointerException("Missing required view with ID: " + personalViews.resources.getResourceName(R.id.general_icon_ninth))
        ViewBindings.findChildViewById<View>(personalViews, R.id.general_icon_tenth) ?: throw NullPointerException("Missing required view with ID: " + personalViews.resources.getResourceName(R.id.general_icon_tenth))
        ViewBindings.findChildViewById<View>(personalViews, R.id.general_text_first) ?: throw NullPointerException("Missing required view with ID: " + personalViews.resources.getResourceName(R.id.general_text_first))
        ViewBindings.findChildViewById<View>(personalViews, R.id.general_text_second) ?: throw NullPointerException("Missing required view with ID: " + personalViews.resources.getResourceName(R.id.general_text_second))
        ViewBindings.findChildViewById<View>(personalViews, R.id.general_text_third) ?: throw NullPointerException("Missing required view with ID: " + personalViews.resources.getResourceName(R.id.general_text_third))
        ViewBindings.findChildViewById<View>(personalViews, R.id.general_text_fourth) ?: throw NullPointerException("Missing required view with ID: " + personalViews.resources.getResourceName(R.id.general_text_fourth))
        ViewBindings.findChildViewById<View>(personalViews, R.id.general_text_fifth) ?: throw NullPointerException("Missing required view with ID: " + personalViews.resources.getResourceName(R.id.general_text_fifth))
        ViewBindings.findChildViewById<View>(personalViews, R.id.general_text_sixth) ?: throw NullPointerException("Missing required view with ID: " + personalViews.resources.getResourceName(R.id.general_text_sixth))
        ViewBindings.findChildViewById<View>(personalViews, R.id.general_text_seventh) ?: throw NullPointerException("Missing required view with ID: " + personalViews.resources.getResourceName(R.id.general_text_seventh))
        ViewBindings.findChildViewById<View>(personalViews, R.id.general_text_eighth) ?: throw NullPointerException("Missing required view with ID: " + personalViews.resources.getResourceName(R.id.general_text_eighth))
        ViewBindings.findChildViewById<View>(personalViews, R.id.general_text_ninth) ?: throw NullPointerException("Missing required view with ID: " + personalViews.resources.getResourceName(R.id.general_text_ninth))
        ViewBindings.findChildViewById<View>(personalViews, R.id.general_text_tenth) ?: throw NullPointerException("Missing required view with ID: " + personalViews.resources.getResourceName(R.id.general_text_tenth))
        // Each cast to ConstraintLayout throws ClassCastException if the layout uses another view
        // type for that ID. The trailing 0 is passed as is, and the account section passes 1 in
        // the same position.
        val dense = GridCellBinding(personalViews as ConstraintLayout, generalLayoutFirst as ConstraintLayout, generalLayoutThird as ConstraintLayout, generalLayoutFourth as ConstraintLayout, 0)
        val personal = R.id.section_account
        // The account section is scoped in the same way: its IDs are searched inside
        // section_account only.
        val workViews = ViewBindings.findChildViewById<View>(root,personal) ?: throw NullPointerException("Missing required view with ID: " +
            root.resources.getResourceName(personal))
        // Three account layouts are kept. The six icons and six texts that follow are checked for
        // presence only.
        val accountLayoutFirst = ViewBindings.findChildViewById<View>(workViews, R.id.account_layout_first) ?: throw NullPointerException("Missing required view with ID: " + workViews.resources.getResourceName(R.id.account_layout_first))
        val accountLayoutSecond = ViewBindings.findChildViewById<View>(workViews, R.id.account_layout_second) ?: throw NullPointerException("Missing required view with ID: " + workViews.resources.getResourceName(R.id.account_layout_second))
        val accountLayoutThird = ViewBindings.findChildViewById<View>(workViews, R.id.account_layout_third) ?: throw NullPointerException("Missing required view with ID: " + workViews.resources.getResourceName(R.id.account_layout_third))
        ViewBindings.findChildViewById<View>(workViews, R.id.account_icon_first) ?: throw NullPointerException("Missing required view with ID: " + workViews.resources.getResourceName(R.id.account_icon_first))
        ViewBindings.findChildViewById<View>(workViews, R.id.account_icon_second) ?: throw NullPointerException("Missing required view with ID: " + workViews.resources.getResourceName(R.id.account_icon_second))
        ViewBindings.findChildViewById<View>(workViews, R.id.account_icon_third) ?: throw NullPointerException("Missing required view with ID: " + workViews.resources.getResourceName(R.id.account_icon_third))
        ViewBindings.findChildViewById<View>(workViews, R.id.account_icon_fourth) ?: throw NullPointerException("Missing required view with ID: " + workViews.resources.getResourceName(R.id.account_icon_fourth))
        ViewBindings.findChildViewById<View>(workViews, R.id.account_icon_fifth) ?: throw NullPointerException("Missing required view with ID: " + workViews.resources.getResourceName(R.id.account_icon_fifth))
        ViewBindings.findChildViewById<View>(workViews, R.id.account_icon_sixth) ?: throw NullPointerException("Missing required view with ID: " + workViews.resources.getResourceName(R.id.account_icon_sixth))
        ViewBindings.findChildViewById<View>(workViews, R.id.account_text_first) ?: throw NullPointerException("Missing required view with ID: " + workViews.resources.getResourceName(R.id.account_text_first))
        ViewBindings.findChildViewById<View>(workViews, R.id.account_text_second) ?: throw NullPointerException("Missing required view with ID: " + workViews.resources.getResourceName(R.id.account_text_second))
        ViewBindings.findChildViewById<View>(workViews, R.id.account_text_third) ?: throw NullPointerException("Missing required view with ID: " + workViews.resources.getResourceName(R.id.account_text_third))
        ViewBindings.findChildViewById<View>(workViews, R.id.account_text_fourth) ?: throw NullPointerException("Missing required view with ID: " + workViews.resources.getResourceName(R.id.account_text_fourth))
        ViewBindings.findChildViewById<View>(workViews, R.id.account_text_fifth) ?: throw NullPointerException("Missing required view with ID: " + workViews.resources.getResourceName(R.id.account_text_fifth))
        ViewBindings.findChildViewById<View>(workViews, R.id.account_text_sixth) ?: throw NullPointerException("Missing required view with ID: " + workViews.resources.getResourceName(R.id.account_text_sixth))
        // Uses the same GridCellBinding type as the general section, built from the section root
        // and its three stored layouts, with 1 as the last argument.
        val work = GridCellBinding(workViews as ConstraintLayout, accountLayoutFirst as ConstraintLayout, accountLayoutSecond as ConstraintLayout, accountLayoutThird as ConstraintLayout, 1)
        val work1 = R.id.section_rows
        // The rows section is looked up from root. Its row, icon and text IDs are then searched
        // only inside it.
        val freelanceViews = ViewBindings.findChildViewById<View>(root,work1) ?: throw NullPointerException("Missing required view with ID: " +
            root.resources.getResourceName(work1)
        )
        val rowsLayoutFirst = ViewBindings.findChildViewById<View>(freelanceViews, R.id.rows_layout_first) ?: throw NullPointerException("Missing required view with ID: " + freelanceViews.resources.getResourceName(R.id.rows_layout_first))
        val rowsLayoutSecond = ViewBindings.findChildViewById<View>(freelanceViews, R.id.rows_layout_second) ?: throw NullPointerException("Missing required view with ID: " + freelanceViews.resources.getResourceName(R.id.rows_layout_second))
        val rowsLayoutThird = ViewBindings.findChildViewById<View>(freelanceViews, R.id.rows_layout_third) ?: throw NullPointerException("Missing required view with ID: " + freelanceViews.resources.getResourceName(R.id.rows_layout_third))
        // contact_us is looked up inside section_rows. A contact_us view elsewhere in the layout
        // does not satisfy this check.
        val contactUs = ViewBindings.findChildViewById<View>(freelanceViews, R.id.contact_us) ?: throw NullPointerException("Missing required view with ID: " + freelanceViews.resources.getResourceName(R.id.contact_us))
        val rowsLayoutFifth = ViewBindings.findChildViewById<View>(freelanceViews, R.id.rows_layout_fifth) ?: throw NullPointerException("Missing required view with ID: " + freelanceViews.resources.getResourceName(R.id.rows_layout_fifth))
        // Ten icons and ten texts in the rows section are required to exist but are not stored.
        ViewBindings.findChildViewById<View>(freelanceViews, R.id.rows_icon_first) ?: throw NullPointerException("Missing required view with ID: " + freelanceViews.resources.getResourceName(R.id.rows_icon_first))
        ViewBindings.findChildViewById<View>(freelanceViews, R.id.rows_icon_second) ?: throw NullPointerException("Missing required view with ID: " + freelanceViews.resources.getResourceName(R.id.rows_icon_second))
        ViewBindings.findChildViewById<View>(freelanceViews, R.id.rows_icon_third) ?: throw NullPointerException("Missing required view with ID: " + freelanceViews.resources.getResourceName(R.id.rows_icon_third))
        ViewBindings.findChildViewById<View>(freelanceViews, R.id.rows_icon_fourth) ?: throw NullPointerException("Missing required view with ID: " + freelanceViews.resources.getResourceName(R.id.rows_icon_fourth))
        ViewBindings.findChildViewById<View>(freelanceViews, R.id.rows_icon_fifth) ?: throw NullPointerException("Missing required view with ID: " + freelanceViews.resources.getResourceName(R.id.rows_icon_fifth))
        ViewBindings.findChildViewById<View>(freelanceViews, R.id.rows_icon_sixth) ?: throw NullPointerException("Missing required view with ID: " + freelanceViews.resources.getResourceName(R.id.rows_icon_sixth))
        ViewBindings.findChildViewById<View>(freelanceViews, R.id.rows_icon_seventh) ?: throw NullPointerException("Missing required view with ID: " + freelanceViews.resources.getResourceName(R.id.rows_icon_seventh))
        ViewBindings.findChildViewById<View>(freelanceViews, R.id.rows_icon_eighth) ?: throw NullPointerException("Missing required view with ID: " + freelanceViews.resources.getResourceName(R.id.rows_icon_eighth))
        ViewBindings.findChildViewById<View>(freelanceViews, R.id.rows_icon_ninth) ?: throw NullPointerException("Missing required view with ID: " + freelanceViews.resources.getResourceName(R.id.rows_icon_ninth))
        ViewBindings.findChildViewById<View>(freelanceViews, R.id.rows_icon_tenth) ?: throw NullPointerException("Missing required view with ID: " + freelanceViews.resources.getResourceName(R.id.rows_icon_tenth))
        ViewBindings.findChildViewById<View>(freelanceViews, R.id.rows_text_first) ?: throw NullPointerException("Missing required view with ID: " + freelanceViews.resources.getResourceName(R.id.rows_text_first))
        ViewBindings.findChildViewById<View>(freelanceViews, R.id.rows_text_second) ?: throw NullPointerException("Missing required view with ID: " + freelanceViews.resources.getResourceName(R.id.rows_text_second))
        ViewBindings.findChildViewById<View>(freelanceViews, R.id.rows_text_third) ?: throw NullPointerException("Missing required view with ID: " + freelanceViews.resources.getResourceName(R.id.rows_text_third))
        ViewBindings.findChildViewById<View>(freelanceViews, R.id.rows_text_fourth) ?: throw NullPointerException("Missing required view with ID: " + freelanceViews.resources.getResourceName(R.id.rows_text_fourth))
        ViewBindings.findChildViewById<View>(freelanceViews, R.id.rows_text_fifth) ?: throw NullPointerException("Missing required view with ID: " + freelanceViews.resources.getResourceName(R.id.rows_text_fifth))
        ViewBindings.findChildViewById<View>(freelanceViews, R.id.rows_text_sixth) ?: throw NullPointerException("Missing required view with ID: " + freelanceViews.resources.getResourceName(R.id.rows_text_sixth))
        ViewBindings.findChildViewById<View>(freelanceViews, R.id.rows_text_seventh) ?: throw NullPointerException("Missing required view with ID: " + freelanceViews.resources.getResourceName(R.id.rows_text_seventh))
        ViewBindings.findChildViewById<View>(freelanceViews, R.id.rows_text_eighth) ?: throw NullPointerException("Missing required view with ID: " + freelanceViews.resources.getResourceName(R.id.rows_text_eighth))
        ViewBindings.findChildViewById<View>(freelanceViews, R.id.rows_text_ninth) ?: throw NullPointerException("Missing required view with ID: " + freelanceViews.resources.getResourceName(R.id.rows_text_ninth))
        ViewBindings.findChildViewById<View>(freelanceViews, R.id.rows_text_tenth) ?: throw NullPointerException("Missing required view with ID: " + freelanceViews.resources.getResourceName(R.id.rows_text_tenth))
        // After the section root come five views, in this order: the first, second and third row
        // layouts, contact_us, and the fifth row layout. Each is cast to ConstraintLayout, and 8
        // is passed as the last argument.
        val freelance = AccountRowBinding(freelanceViews as ConstraintLayout, rowsLayoutFirst as ConstraintLayout, rowsLayoutSecond as ConstraintLayout, rowsLayoutThird as ConstraintLayout, contactUs as ConstraintLayout, rowsLayoutFifth as ConstraintLayout, 8)
        // The inflated root must itself be a ConstraintLayout, and both image views must be
        // AppCompatImageView, or these casts throw ClassCastException.
        val binding = SettingsBinding(root as ConstraintLayout,imageBack as AppCompatImageView,sync as AppCompatImageView,dense,work,freelance)
        return binding
    }

    override fun setupListeners() {
        // getBoolean falls back to true when the key is missing, so the premium icon is also
        // hidden when nothing has been stored. This code only ever sets GONE. The icon stays
        // visible only because createBinding inflates a fresh view each time.
        if (preferenceStore.preferences.getBoolean("isUserPremiumSubscribed", true)) binding.premiumIcon.visibility = View.GONE
    }

    // The number passed to the shared listener selects the action it runs.
    override fun setClickListeners(){
        // Codes 0 through 12 are each used exactly once in this method. Giving a new target an
        // existing code gives it the same action as that code's current owner.
        binding.backButton.setOnClickListener(SettingsClickListener(this,0))

        // Wired even when setupListeners has hidden the icon, which does no harm because a GONE
        // view receives no taps.
        binding.premiumIcon.setOnClickListener(SettingsClickListener(this,7))

        // Only the second, third and fourth general items get listeners. Inside apply, this refers
        // to the section binding, so the fragment has to be passed as this@FragmentSettings.
        binding.sectionGeneral.apply {
            fourthItem.setOnClickListener(SettingsClickListener(this@FragmentSettings,8))
            secondItem.setOnClickListener(SettingsClickListener(this@FragmentSettings,9))
            thirdItem.setOnClickListener(SettingsClickListener(this@FragmentSettings, 10))
        }

        // Each row property is cast to ConstraintLayout before its listener is set. The cast
        // throws ClassCastException if a row has another type.
        binding.sectionRows.apply {
            (rowFirst as ConstraintLayout).setOnClickListener(SettingsClickListener(this@FragmentSettings,11))
            (rowSecond as ConstraintLayout).setOnClickListener(SettingsClickListener(this@FragmentSettings,12))
            (rowThird as ConstraintLayout).setOnClickListener(SettingsClickListener(this@FragmentSettings,1))
            (rowFourth as ConstraintLayout).setOnClickListener(SettingsClickListener(this@FragmentSettings,2))
            (rowFifth as ConstraintLayout).setOnClickListener(SettingsClickListener(this@FragmentSettings, 3))
        }

        // The account items get codes 4, 5 and 6, in the order third, fourth, second.
        binding.sectionAccount.apply {
            thirdItem.setOnClickListener(SettingsClickListener(this@FragmentSettings,4))
            fourthItem.setOnClickListener(SettingsClickListener(this@FragmentSettings,5))
            secondItem.setOnClickListener(SettingsClickListener(this@FragmentSettings,6))
        }

    }

}
