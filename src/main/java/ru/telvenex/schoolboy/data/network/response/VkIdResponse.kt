/*
 * Response body in which the JSON key id fills the nullable vkId and status is required.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VkIdResponse(
    @Json(name = "id")
    val vkId: String?,
    @Json(name = "status")
    val status: VkIdStatusType
)
