/*
 * Request body holding a single required storyId string, with its adapter generated by Moshi
 * codegen.
 */
package ru.telvenex.schoolboy.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangeStoryViewedRequest(
    @Json(name = "storyId")
    val storyId: String
)
