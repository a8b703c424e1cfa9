package com.pellemex.expensemanager.settings.model

import com.pellemex.expensemanager.currency.model.CurrencyItem
import com.pellemex.expensemanager.peldeVia.model.Category

/**
 * Only account, category and payWith may be null; every other field must be supplied.
 */
data class TemplateData(
    val _id: String,
    val title: String,
    val account: Account?,
    val category: Category?,
    val amount: Int,
    val type: String,
    val currency: CurrencyItem,
    val payWith: PayWith?,
    val labels: List<LabelItem>,
    val paymentType: String,
    val note: String,
    // Shown by the edit form (AddTemplateObserver kind 0): the day of month and the repeat count.
    val dateOfMonth: Int = 0,
    val iCount: Int = 0,
)
