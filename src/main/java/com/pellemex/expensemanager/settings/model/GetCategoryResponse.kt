/*
 * Pairs a success flag and message with category and most-used lists.
 */
package com.pellemex.expensemanager.settings.model

data class GetCategoryResponse(
    val success: Boolean,
    val message: String,
    val data: List<SettingCategory>,
    val mostUsed: List<MostUsed>
)
