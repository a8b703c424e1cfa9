package com.pellemex.expensemanager.peldeVia.ui

import android.widget.EditText

/** Writes a note for a payment of a plan; the only choice saves the typed text. */
class AddNoteActivity : PeldeViaOptionActivity() {
    private lateinit var noteInput: EditText

    override fun screenTitle() = "Add Note"

    override fun afterSetup() {
        noteInput = EditText(this).apply { hint = "Note" }
        val params = android.widget.RelativeLayout.LayoutParams(-1, -2)
        params.addRule(android.widget.RelativeLayout.ALIGN_PARENT_BOTTOM)
        (binding.root as android.view.ViewGroup).addView(noteInput, params)
        showOptions(listOf(Pair("Save", "")))
    }

    override fun onPicked(value: Any) {
        result.putExtra("note", noteInput.text.toString())
    }
}
