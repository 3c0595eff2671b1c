/*
 * Sealed view effects whose only case carries a snackbar error message.
 */
package co.meldelia.presentation.upcomingjobs.mvi

sealed class UpcomingJobsViewEffects {
    data class ShowSnackBarError(val message: String) : UpcomingJobsViewEffects()
}
