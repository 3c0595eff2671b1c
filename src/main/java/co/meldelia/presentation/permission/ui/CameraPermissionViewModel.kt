/*
 * A Hilt-injected view model with no dependencies. Its click handler launches a coroutine in
 * viewModelScope, which is cancelled when the view model is cleared.
 */
package co.meldelia.presentation.permission.ui

import androidx.lifecycle.viewModelScope
import co.meldelia.presentation.common.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class CameraPermissionViewModel @Inject constructor() : BaseViewModel() {

    fun onEnableLocationClicked() {
        viewModelScope.launch { }
    }
}
