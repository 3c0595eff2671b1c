/*
 * Shows an indeterminate circular progress indicator centred in a box that fills all the space it
 * is given.
 */
package co.meldelia.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun LoadingScreen() = Box(
    modifier = Modifier
        .fillMaxSize(),
    contentAlignment = Alignment.Center
) { CircularProgressIndicator() }
