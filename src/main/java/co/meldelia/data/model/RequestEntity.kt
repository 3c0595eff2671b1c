package co.meldelia.data.model

import androidx.room.Entity

/**
 * As a data class, two requests are equal only when every field matches, retryCount included.
 */
@Entity
data class RequestEntity(
    val id: String,
    val url: String,
    val body: String?,
    val method: String,
    val retryCount: Int,
    val timestamp: Long
)
