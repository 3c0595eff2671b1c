/*
 * Gson maps the response's "data" array into a list of Job objects.
 */
package co.meldelia.data.api.model.response

import co.meldelia.data.api.model.Job

import com.google.gson.annotations.SerializedName

data class GetNextJobsResponse(
    @SerializedName("data") val data: List<Job>
)
