package co.meldelia.data.model

import androidx.room.Entity

/**
 * Declares no fields, so it holds no location data.
 */
@Entity
class LocationEntity()
