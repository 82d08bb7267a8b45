/*
 * Identifies a watched story slide by its group and slide numbers, serialized under keys that
 * match the property names.
 */
package ru.telvenex.schoolboy.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class StoryWatchedRequest(
    @Json(name = "story_group") val story_group: Int,
    @Json(name = "story_slide") val story_slide: Int
) : Serializable
