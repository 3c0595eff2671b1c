/*
 * Holds a ready-made composable lambda that shows InformativeStepsMolecule with a fixed title and
 * two fixed steps about a driver's break, so it can be passed as content.
 */
package co.meldelia.presentation.designsystem.molecules.informativesteps

import androidx.compose.runtime.Composable

val WhatHappensNowLambda: @Composable () -> Unit = {
    InformativeStepsMolecule(
        title = "What happens now ? ",
        steps = listOf(
            "Operations team monitoring this trip have been notified your break started",
            "Are there any other drivers simultaneously operating this route? Ensure they're aware you're on break and riders are not stranded."
        ),
    )
}
