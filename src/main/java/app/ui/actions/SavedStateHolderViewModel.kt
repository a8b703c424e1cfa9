/*
 * Keeps a SavedStateHandle inside a ViewModel so saved state outlives process recreation.
 */
package app.ui.actions

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class SavedStateHolderViewModel(val handle: SavedStateHandle) : ViewModel()
