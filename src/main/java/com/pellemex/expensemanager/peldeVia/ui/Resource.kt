package com.pellemex.expensemanager.peldeVia.ui

/** Where a planned-payment request stands. */
enum class Status { SUCCESS, ERROR, LOADING }

/** A planned-payment request's state with its data or error text, as the planned-payment screens observe it. */
data class Resource<out T>(val status: Status, val data: T?, val error: String?) {
    companion object {
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)
        fun <T> error(message: String?): Resource<T> = Resource(Status.ERROR, null, message)
        fun <T> loading(): Resource<T> = Resource(Status.LOADING, null, null)
    }
}
