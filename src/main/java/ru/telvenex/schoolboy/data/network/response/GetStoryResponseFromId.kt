/*
 * Same shape as GetStoryResponse, except that has_favorites may be absent or null in the JSON.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import ru.telvenex.schoolboy.data.network.model.Feed

@JsonClass(generateAdapter = true)
data class GetStoryResponseFromId(
    @Json(name = "feed") val feed: List<Feed>,
    @Json(name = "has_favorites") val has_favorites: Boolean?,
) {
  fun toGetStoryResponse(): GetStoryResponse {
    // A missing or null has_favorites becomes true.
    return GetStoryResponse(feed, has_favorites ?: true)
  }
}
