package app.budget.listeners

import android.view.View

// SettingsBinding2 keeps its views in Object fields; the sort and rate dialogs set their clicks through this.
internal fun Any?.setOnClickListener(listener: View.OnClickListener?) = (this as View).setOnClickListener(listener)
