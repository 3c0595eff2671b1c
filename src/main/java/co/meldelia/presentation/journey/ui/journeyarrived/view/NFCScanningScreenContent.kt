/*
 * Provides the slot lambdas for the NFC scanning screen: an empty swipe-dismiss background and a
 * body that takes padding.
 */
package co.meldelia.presentation.journey.ui.journeyarrived.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Empty background behind the swipe-to-dismiss content.
internal val nfcSwipeDismissContent: @Composable RowScope.() -> Unit
    get() = {}

/**
 * Forwards the given padding to NFCScanningContent unchanged.
 */
internal val nfcPaddedContent: @Composable (padding: PaddingValues) -> Unit
    get() = { padding ->
        NFCScanningContent(padding)
    }
