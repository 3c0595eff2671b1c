package co.meldelia.data.model

/**
 * Both fields are lateinit, so reading either before assignment throws
 * UninitializedPropertyAccessException.
 */
class PassengersWithSelection {
    lateinit var passenger: PassengerEntity
    lateinit var selection: PassengerSelection
}
