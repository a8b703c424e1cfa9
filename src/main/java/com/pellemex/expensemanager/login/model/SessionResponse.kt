package com.pellemex.expensemanager.login.model

/**
 * The forgot-password answer that the e-mail screen reads: the success flag, the message and the
 * account e-mail the one-time code went to.
 */
data class SessionResponse(
    val success: Boolean,
    val message: String,
    val resultMessage: ResultMessage,
) {
    data class ResultMessage(val email: String)
}
