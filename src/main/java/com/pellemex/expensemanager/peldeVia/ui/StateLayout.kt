package com.pellemex.expensemanager.peldeVia.ui

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

// A planned-payment screen's root shows its request state in one status line at its top: a
// loading text, an error text that retries when tapped, or nothing.
private const val STATE_TAG = "peldeViaState"

private fun ViewGroup.stateView(): TextView =
    findViewWithTag(STATE_TAG) ?: TextView(context).apply {
        tag = STATE_TAG
        gravity = Gravity.CENTER
        setPadding(24, 24, 24, 24)
        this@stateView.addView(this, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

fun ViewGroup.loading() {
    stateView().apply {
        text = "Loading…"
        setTextColor(Color.DKGRAY)
        setOnClickListener(null)
        visibility = View.VISIBLE
    }
}

fun ViewGroup.hide() {
    findViewWithTag<View>(STATE_TAG)?.visibility = View.GONE
}

fun ViewGroup.showError(message: String?, retry: () -> Unit) {
    stateView().apply {
        text = message ?: ""
        setTextColor(Color.rgb(198, 40, 40))
        setOnClickListener { retry() }
        visibility = View.VISIBLE
    }
}
