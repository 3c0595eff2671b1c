/*
 * Bundles a consistency flag, an optional loop index and a list of StopEntity; the defaults mean
 * consistent, no index and an empty list.
 */
package co.meldelia.data.sync.model

import co.meldelia.data.model.StopEntity

data class LoopIndexResult(
    val isConsistent: Boolean = true,
    val problematicLoopIndex: Int? = null,
    val remainingStopIds: List<StopEntity> = emptyList()
)
