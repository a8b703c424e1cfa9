/*
 * Presents the form for adding or editing a subcategory. createBinding inflates add_sub_category
 * and returns a binding only when every required child exists. setupViews subscribes
 * AddSubCategoryCallback handlers to eight repository streams. setupListeners registers the back
 * callback and sets the title from the "isEdit" argument. setupClickListeners routes clicks on the
 * icon, the category icon, the parent, colour and text labels and the save button to
 * AddSubCategoryClickListener objects. The public fields hold the form's current values, starting
 * from their initializers.
 */
package com.pellemex.expensemanager.settings.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.base.AnalyticsViewBindingFragment
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textfield.TextInputEditText
import com.pellemex.expensemanager.R
import app.databinding.AddSubCategoryBinding
import app.settings.handlers.AddSubCategoryCallback
import app.settings.handlers.AddSubCategoryClickListener
import app.budget.listeners.FunctionObserver
import app.profile.BackPressCallback

class FragmentAddSubCategory : AnalyticsViewBindingFragment<AddSubCategoryBinding>() {

    /**
     * Public form state that lives on the fragment instance, so it outlasts a destroyed view but
     * starts over with these initial values in a new instance.
     */
    var isEditing = false
    var categoryName = ""
    var selectedTypeName = "NONE"
    var selectedIconKey: String = "ICON"
    var categoryParent = ""
    var categoryColor = ""
    var categoryImage = ""

    /**
     * A single instance, added to the activity's back-press dispatcher in setupListeners.
     */
    val backPressCallback = BackPressCallback(this, 8)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AddSubCategoryBinding {
        val view: View = inflater.inflate(R.layout.add_sub_category, container, false)

        // Required children are looked up in order; the first one missing is reported below
        var missingId = R.id.saveButton
        // The lookup order decides which ID the exception reports: with saveButton present and
        // textEditText absent, the message names textEditText. subCategoryHeader and typeLabel are
        // checked but not kept.
        run {
            val saveButton = ViewBindings.findChildViewById<View>(view, missingId) as MaterialButton? ?: return@run
            missingId = R.id.subCategoryHeader
            ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout? ?: return@run
            missingId = R.id.textEditText
            val textEditText = ViewBindings.findChildViewById<View>(view, missingId) as TextInputEditText? ?: return@run
            missingId = R.id.leadingIcon
            val iconImage = ViewBindings.findChildViewById<View>(view, missingId) as AppCompatImageView? ?: return@run
            missingId = R.id.colorImage
            val colorImage = ViewBindings.findChildViewById<View>(view, missingId) as ShapeableImageView? ?: return@run
            missingId = R.id.parentLabel
            val parentLabel = ViewBindings.findChildViewById<View>(view, missingId) as AppCompatTextView? ?: return@run
            missingId = R.id.textLabel
            val textLabel = ViewBindings.findChildViewById<View>(view, missingId) as AppCompatTextView? ?: return@run
            missingId = R.id.colorLabel
            val colorLabel = ViewBindings.findChildViewById<View>(view, missingId) as AppCompatTextView? ?: return@run
            missingId = R.id.typeLabel
            ViewBindings.findChildViewById<View>(view, missingId) as AppCompatTextView? ?: return@run
            missingId = R.id.label
            val label = ViewBindings.findChildViewById<View>(view, missingId) as AppCompatTextView? ?: return@run

            // Reached only when every lookup succeeded; the root itself must be a
            // ConstraintLayout, or this cast throws.
            return AddSubCategoryBinding(view as ConstraintLayout, saveButton, textEditText, iconImage, colorImage, parentLabel, textLabel, colorLabel, label)
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Each of the eight streams gets its own AddSubCategoryCallback tag and is observed with the
     * view's lifecycle, so the observers are dropped together with the view.
     */
    override fun setupViews() {
        this.repository.subCategoryNature.observe(this.viewLifecycleOwner, FunctionObserver(AddSubCategoryCallback(this, 0), 9))
        this.repository.iconType.observe(this.viewLifecycleOwner, FunctionObserver(AddSubCategoryCallback(this, 2), 9))
        this.repository.iconColor.observe(this.viewLifecycleOwner, FunctionObserver(AddSubCategoryCallback(this, 3), 9))
        this.repository.iconUploadState.observe(this.viewLifecycleOwner, FunctionObserver(AddSubCategoryCallback(this, 4), 9))
        this.repository.subCategoryResult.observe(this.viewLifecycleOwner, FunctionObserver(AddSubCategoryCallback(this, 5), 9))
        this.repository.iconLiveData.observe(this.viewLifecycleOwner, FunctionObserver(AddSubCategoryCallback(this, 6), 9))
        this.repository.balanceLiveData.observe(this.viewLifecycleOwner, FunctionObserver(AddSubCategoryCallback(this, 7), 9))
        this.repository.syncEvents.observe(this.viewLifecycleOwner, FunctionObserver(AddSubCategoryCallback(this, 8), 9))
    }

    override fun setupListeners() {

        this.requireActivity().onBackPressedDispatcher.addCallback(this.viewLifecycleOwner, this.backPressCallback)

        // getBoolean gives false for a missing key, and the safe call gives null without
        // arguments. Comparing with true sends both cases to the add title, so only an explicit
        // true shows R.string.edit.
        if (arguments?.getBoolean("isEdit") == true) {
            val v = this.requireBinding()
            v.label.text = getString(R.string.edit)
        } else {
            val v = this.requireBinding()
            v.label.text = getString(R.string.add_subcategory_title)
        }
    }

    /**
     * Each view gets a separate listener instance holding this fragment and a distinct integer tag
     * from 0 to 5.
     */
    override fun setupClickListeners() {
        val v = this.requireBinding()
        v.iconImage.setOnClickListener(AddSubCategoryClickListener(this, 3))
        v.ivCategoryIcon.setOnClickListener(AddSubCategoryClickListener(this, 5))
        v.parentLabel.setOnClickListener(AddSubCategoryClickListener(this, 4))
        v.colorLabel.setOnClickListener(AddSubCategoryClickListener(this, 0))
        v.textLabel.setOnClickListener(AddSubCategoryClickListener(this, 1))
        v.saveButton.setOnClickListener(AddSubCategoryClickListener(this, 2))
    }
}
