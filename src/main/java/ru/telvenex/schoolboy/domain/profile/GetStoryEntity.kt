/*
 * Keeps a story feed as a JSON string next to a favorites flag and converts it on demand. toEntity
 * maps each parsed Feed to its domain form inside a StoriesEntity, and toResponse passes the
 * parsed list unchanged into a GetStoryResponse. Both parse feed with the default Gson, so it must
 * hold a JSON array of Feed objects.
 */
package ru.telvenex.schoolboy.domain.profile

import com.google.gson.reflect.TypeToken
import ru.telvenex.schoolboy.data.network.model.Feed
import ru.telvenex.schoolboy.data.network.response.GetStoryResponse
import ru.telvenex.schoolboy.domain.story.StoriesEntity
import ru.telvenex.schoolboy.util.getDefaultGson

data class GetStoryEntity(
    val accessToken: String,
    val feed: String,
    val hasFavorites: Boolean,
    val dateUpdate: String?
) {
    fun toEntity() : StoriesEntity {
        // The anonymous TypeToken keeps the List<Feed> element type, which a plain class literal
        // loses to erasure.
        return getDefaultGson().fromJson<List<Feed>>(
            feed,
            object : TypeToken<List<Feed>>() {}.type
        ).map { it.toEntity() }.let {
            StoriesEntity(
                stories = it,
                hasFavorites = hasFavorites
            )
        }
    }

    fun toResponse() : GetStoryResponse {
        return getDefaultGson().fromJson<List<Feed>>(
            feed,
            object : TypeToken<List<Feed>>() {}.type
        ).let {
            GetStoryResponse(
                feed = it,
                has_favorites = hasFavorites
            )
        }
    }
}
