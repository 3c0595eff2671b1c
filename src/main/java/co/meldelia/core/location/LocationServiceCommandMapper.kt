/*
 * Declares an injectable singleton with no members and a no-argument injected constructor.
 */
package co.meldelia.core.location

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LocationServiceCommandMapper @Inject constructor()
