/*
 * Carries one story id, written to JSON under the key storyId.
 */
package ru.telvenex.schoolboy.data.network.request

import com.squareup.moshi.Json

data class StoryMasterRequest(
    @Json(name = "storyId") val storyId: String
)
