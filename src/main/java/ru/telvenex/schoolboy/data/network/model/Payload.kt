/*
 * Holds the source URL of a story background's media and maps it to the domain MediaEntity.
 */
package ru.telvenex.schoolboy.data.network.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.telvenex.schoolboy.domain.story.MediaEntity
import ru.telvenex.schoolboy.domain.story.TypeEnum

/**
 * Media of a story background; only images are sent.
 */
@JsonClass(generateAdapter = true)
data class Payload(
    @SerializedName("source_url")
    @Json(name = "source_url") val source_url: String?
) {
    /**
     * Both strings of the entity come from source_url, and a null url becomes the text "null".
     */
    fun toEntity() = MediaEntity(TypeEnum.Image, source_url ?: "null", source_url ?: "null")
}
