/*
 * A Hilt-injected view model that exposes the NavigationStream, which the location permission
 * result handler uses to navigate.
 */
package co.meldelia.presentation.permission.ui

import co.meldelia.presentation.common.BaseViewModel
import co.meldelia.presentation.common.navigation.NavigationStream
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class LocationPermissionViewModel @Inject
constructor(
    val navigationStream: NavigationStream
) : BaseViewModel()
