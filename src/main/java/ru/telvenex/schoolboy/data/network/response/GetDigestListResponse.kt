/*
 * Response body holding the digest list under the JSON key digestList, with a Moshi adapter
 * generated for it.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.telvenex.schoolboy.domain.journal.Digest

@JsonClass(generateAdapter = true)
data class GetDigestListResponse(
    @Json(name = "digestList") val digestList: List<Digest>
)
