package com.pellemex.expensemanager.quaviRia.fragment

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.pellemex.expensemanager.settings.ui.ActivityContactUs

/** Opens the contact screen from the group screens (asking for more groups or members); no result. */
class ContactUsContract : ActivityResultContract<Unit, Unit>() {
    override fun createIntent(context: Context, input: Unit): Intent = Intent(context, ActivityContactUs::class.java)

    override fun parseResult(resultCode: Int, intent: Intent?) {
    }
}
