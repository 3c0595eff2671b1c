package co.meldelia.core.usecase.purchases

import javax.inject.Inject

/**
 * Handed to the ticket handling, which checks a pass's credits and expiry itself.
 */
class GetCreditsAndExpirationStateUseCase @Inject constructor()
