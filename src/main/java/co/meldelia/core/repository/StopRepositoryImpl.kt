/*
 * Implements the memberless StopRepository, so it holds no state or behavior.
 */
package co.meldelia.core.repository

import javax.inject.Singleton

@Singleton
class StopRepositoryImpl: StopRepository
