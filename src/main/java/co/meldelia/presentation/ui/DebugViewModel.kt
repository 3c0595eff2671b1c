/*
 * Hilt-injectable ViewModel with no dependencies, state or behavior of its own.
 */
package co.meldelia.presentation.ui

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class DebugViewModel @Inject constructor() : ViewModel()
