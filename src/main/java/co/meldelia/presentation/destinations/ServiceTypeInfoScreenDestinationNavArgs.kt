package co.meldelia.presentation.destinations

import co.meldelia.core.model.JobType

/**
 *
 * Data structure for type-safe arguments
 *
 */
public data class ServiceTypeInfoScreenDestinationNavArgs(
  public val jobType: JobType,
  public val driverId: String?
)
