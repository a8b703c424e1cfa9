/*
 * Covariant out T lets the Nothing-typed Loading and Error serve as any UiState<T>.
 */
package com.pellemex.expensemanager.settings.model

sealed class UiState<out T> {
    object Loading : UiState<Nothing>()
    data class Success<T>(val data: T) : UiState<T>()
    data class Error(val message: String) : UiState<Nothing>()
}
