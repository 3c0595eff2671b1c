/*
 * Injectable singleton with no constructor parameters and no members.
 */
package co.meldelia.data.api.mapper

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TravelPlanMapper  @Inject constructor()
