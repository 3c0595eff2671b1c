/*
 * Payload describing a manual issue at a journey stop; its property names serve directly as JSON
 * keys.
 */
package co.meldelia.data.api.model.request

data class NoteData(val id: String, val type:String = "Manual Issue",
                    val issue_type: String, val message: String,
                    val journey_stop_id :String, val journey_stop_name: String,
                    val journey_vehicle_stop_id: String,
                    val journey_stop_status: String)
