/*
 * Wraps a NoteData payload together with key and sign fields.
 */
package co.meldelia.data.api.model.request

class NoteRequest(
    val type: String = "MANUAL_ISSUE",
    val issue_id: Int = 27,
    val data: NoteData?,
    val key: String,
    val sign: String
)
