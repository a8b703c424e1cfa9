/*
 * Builds a number pad from a layout and routes taps on its ten digit buttons and four action
 * buttons to listeners, which callers store through the setters or the public fields. setCategory
 * updates the category button's title and loads its icon by URL through Glide.
 */
package com.pellemex.expensemanager.view

import adapter.NumberButtonClickListener
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import callbacks.NumberClickCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.google.android.material.button.MaterialButton
import com.pellemex.expensemanager.R
import app.databinding.CustomNumberKeyboardBinding
import keyboard.ActionButtonClickListener
import keyboard.CategoryIconTarget

class CustomNumberKeyboard(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    var numberClickListener: NumberClickCallback? = null
    var deleteClickListener: (() -> Unit)? = null
    var doneClickListener: (() -> Unit)? = null
    var chooseCategoryClickListener: (() -> Unit)? = null

    init {
        // Inflated without attaching so the root is added exactly once by addView, and the binding
        // then reads the action buttons from that root.
        val rootView = LayoutInflater.from(context).inflate(R.layout.custom_number_keyboard, this, false)
        addView(rootView)
        val binding = CustomNumberKeyboardBinding.bind(rootView)
        setupButtons(binding)
    }

    private fun setupButtons(binding: CustomNumberKeyboardBinding) {
        // Digit buttons are looked up by their resource names "btn0" .. "btn9"
        for (i in 0..9) {
            // The inflated layout must define every id btn0 to btn9, or this lookup finds no
            // button.
            val buttonId = resources.getIdentifier("btn$i", "id", context.packageName)
            val button = findViewById<MaterialButton>(buttonId)
            button.setOnClickListener(NumberButtonClickListener(this, i, 1))
        }

        // All four action buttons share one listener class, told apart only by the codes 0 to 3.
        binding.btnDelete.setOnClickListener(ActionButtonClickListener(this, 0))

        binding.btnDone.setOnClickListener(ActionButtonClickListener(this, 1))

        binding.btnChooseCategory.setOnClickListener(ActionButtonClickListener(this, 2))

        binding.btnCategory.setOnClickListener(ActionButtonClickListener(this, 3))
    }

    fun setCategory(categoryTitle: String, categoryIconUrl: String) {
        val button = findViewById<MaterialButton>(R.id.btnCategory)
        button.text = categoryTitle
        // Relative icon paths are resolved against the storage base URL
        val fullUrl = if (categoryIconUrl.contains("digitaloceanspaces")) {
            categoryIconUrl
        } else {
            "https://media-storage.example/$categoryIconUrl"
        }
        // SIZE_ORIGINAL makes Glide load the image at its own pixel size rather than fitting it to
        // the button.
        Glide.with(context)
            .load(fullUrl)
            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .into(CategoryIconTarget(button))
    }

    /**
     * Each setter replaces any earlier listener, and until one is set the matching field stays
     * null.
     */
    fun setOnChooseCategoryClickListener(listener: () -> Unit) {
        chooseCategoryClickListener = listener
    }

    fun setOnNumberClickListener(listener: NumberClickCallback) {
        numberClickListener = listener
    }

    fun setOnDeleteClickListener(listener: () -> Unit) {
        deleteClickListener = listener
    }

    fun setOnDoneClickListener(listener: () -> Unit) {
        doneClickListener = listener
    }
}
