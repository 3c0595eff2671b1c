/*
 * Three singleton map modes; as data objects they print their own names.
 */
package co.meldelia.presentation.journey.ui.nextstop

sealed interface MapState {
    data object Default : MapState
    data object Overview : MapState
    data object Manual : MapState

}
