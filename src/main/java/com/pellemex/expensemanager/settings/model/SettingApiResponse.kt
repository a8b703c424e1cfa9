/*
 * Wraps a payload of any type T with an optional success flag and message.
 */
package com.pellemex.expensemanager.settings.model

data class SettingApiResponse<T>(
    var success: Boolean?= null,
    var message: String?= null,
    var data: T
)
