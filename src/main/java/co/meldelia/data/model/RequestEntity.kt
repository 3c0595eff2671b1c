/*
 * Stores an outgoing request with its url, method, optional body, retry count and timestamp.
 */
package co.meldelia.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id is the key, so each request id maps to one row.
 */
@Entity(tableName = "request")
data class RequestEntity(
    @PrimaryKey
    val id: String,
    val url: String,
    val body: String?,
    val method: String,
    val retryCount: Int,
    val timestamp: Long
)
