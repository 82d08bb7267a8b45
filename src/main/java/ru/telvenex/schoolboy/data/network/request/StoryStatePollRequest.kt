/*
 * Identifies a story group, slide and chosen quiz option as three integers, with JSON keys that
 * match the property names.
 */
package ru.telvenex.schoolboy.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class StoryStatePollRequest(
    @Json(name = "story_group") val story_group: Int,
    @Json(name = "story_slide") val story_slide: Int,
    @Json(name = "quiz_option") val quiz_option: Int
) : Serializable
