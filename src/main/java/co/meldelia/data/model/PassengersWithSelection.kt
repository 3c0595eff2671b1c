package co.meldelia.data.model

/**
 * passenger is lateinit, so reading it before assignment throws UninitializedPropertyAccessException;
 * selection stays null for a passenger with no selection row.
 */
class PassengersWithSelection {
    lateinit var passenger: PassengerEntity
    @JvmField var selection: PassengerSelection? = null
}
