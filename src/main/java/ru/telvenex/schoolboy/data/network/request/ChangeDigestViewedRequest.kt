/*
 * Request body carrying one digestId, serialized under the same JSON key.
 */
package ru.telvenex.schoolboy.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangeDigestViewedRequest(

    @Json(name = "digestId") val digestId: String

)
