package com.pellemex.expensemanager.base

import android.content.Context
import android.widget.Toast

/**
 * Shows a one-off message to the user as a short toast.
 */
class ShowCustomToast {
    fun show(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
