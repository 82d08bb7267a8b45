/*
 * Holds a push message's JSON fields and converts them to a PushDataEntity, turning the type
 * string into a TypePush value.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.telvenex.schoolboy.domain.push.PushDataEntity
import ru.telvenex.schoolboy.domain.push.TypePush

@JsonClass(generateAdapter = true)
data class PushDataResponse(
    @Json(name = "title") val title: String,
    @Json(name = "body") val body: String,
    @Json(name = "type") val type: String,
    @Json(name = "id") val id: Int?,
    @Json(name = "userId") val userId: Int?
) {
    /**
     * idMessage comes from the caller, not from the JSON. The match is exact and case-sensitive:
     * "MARK" and "STORY" map to their constants, while "mark" or any other string becomes UNKNOWN.
     */
    fun toEntity(idMessage: Int?): PushDataEntity =
        PushDataEntity(
            idMessage,
            title,
            body,
            when (type) {
                "MARK" -> TypePush.MARK
                "STORY" -> TypePush.STORY
                else -> TypePush.UNKNOWN
            },
            id,
            userId
        )
}
