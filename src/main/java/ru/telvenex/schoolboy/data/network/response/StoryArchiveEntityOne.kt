/*
 * Wraps the favorites list of a JSON response and converts it into a StoryFavoritesEntity whose
 * list is stored as a serialised string.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.telvenex.schoolboy.util.toJson
import java.io.Serializable
import java.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class StoryArchiveEntityOne (
        @Json(name = "favorites")
        val feed: List<GetArchiveResponse>
): Serializable{
    /**
     * Each call stamps dateUpdate with the current time; categoryId defaults to 0.
     */
    fun toEntity(accessToken: String, categoryId: Int = 0, limit: Int, offset: Int): StoryFavoritesEntity {
        return StoryFavoritesEntity(
                accessToken = accessToken,
                categoryId = categoryId,
                feed = feed.toJson(),
                dateUpdate = LocalDateTime.now().toJson(),
                offset = offset,
                limit = limit)
    }
}
