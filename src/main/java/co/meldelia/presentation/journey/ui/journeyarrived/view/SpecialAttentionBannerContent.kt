/*
 * Wraps SpecialAttentionBanner, called with no arguments, in a composable lambda.
 */
package co.meldelia.presentation.journey.ui.journeyarrived.view

import androidx.compose.runtime.Composable

internal val specialAttentionBannerContent
    get() =
        @Composable {
            SpecialAttentionBanner()
        }
