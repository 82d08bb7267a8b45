/*
 * Carries a story feed and a favorites flag from the network. It converts them either to a
 * GetStoryEntity for storage or to a StoriesEntity for the domain layer.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.time.LocalDateTime

import ru.telvenex.schoolboy.data.network.model.Feed
import ru.telvenex.schoolboy.domain.profile.GetStoryEntity
import ru.telvenex.schoolboy.domain.story.StoriesEntity
import ru.telvenex.schoolboy.util.toJson

@JsonClass(generateAdapter = true)
data class GetStoryResponse(
    @Json(name = "feed") val feed: List<Feed>,
    @Json(name = "has_favorites") val has_favorites: Boolean,
) {

    /**
     * Feed and timestamp go through the util toJson extension. The timestamp is the time of
     * conversion, not a value from the response.
     */
    fun toEntity(accessToken: String): GetStoryEntity {
        return GetStoryEntity(
            accessToken = accessToken,
            feed = feed.toJson(),
            dateUpdate = LocalDateTime.now().toJson(),
            hasFavorites = has_favorites
        )
    }

    fun toStoriesEntity(): StoriesEntity {
        // Each Feed is turned into a domain entry by its own toEntity, keeping list order.
        val feedList = feed.map { it.toEntity() }
        return StoriesEntity(stories = feedList, hasFavorites = has_favorites)
    }

}
