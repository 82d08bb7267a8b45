/*
 * Holds an attachment's nullable id and button link, read from the JSON keys "id" and
 * "button_link".
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeworkAnswerAttachment(
    @Json(name = "id") val attachmentId: Int?,
    @Json(name = "button_link") val buttonLink: String?
)
