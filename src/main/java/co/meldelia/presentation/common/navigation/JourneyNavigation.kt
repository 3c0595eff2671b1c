/*
 * A second Dagger qualifier annotation with binary retention, distinct from AppNavigation.
 */
package co.meldelia.presentation.common.navigation

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class JourneyNavigation
