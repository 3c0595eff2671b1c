// Stand-in for compose-destinations 2.x (not served by the registry): a DestinationsNavigator for a
// NavController held outside the destinations.
package com.ramcosta.composedestinations.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import com.ramcosta.composedestinations.navigation.DestinationsNavController
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun NavController.rememberDestinationsNavigator(): DestinationsNavigator =
    remember(this) { DestinationsNavController(this) }
