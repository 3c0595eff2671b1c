/*
 * Sealed view action type; CompleteJob is the one object case declared here.
 */
package co.meldelia.presentation.journey.ui.finalstop.mvi

sealed class ViewAction {
    object CompleteJob : ViewAction()
}
