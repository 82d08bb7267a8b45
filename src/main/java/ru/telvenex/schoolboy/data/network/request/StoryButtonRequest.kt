/*
 * Holds three required integers, story_group, story_slide and button, and implements Serializable
 * so it can go through Java object serialization.
 */
package ru.telvenex.schoolboy.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class StoryButtonRequest(
    @Json(name = "story_group")
    val story_group: Int,

    @Json(name = "story_slide")
    val story_slide: Int,

    @Json(name = "button")
    val button: Int
) : Serializable
