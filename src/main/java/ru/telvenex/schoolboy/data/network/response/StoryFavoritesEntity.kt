/*
 * Holds paging values, token and update time, with the feed list kept as a JSON string.
 */
package ru.telvenex.schoolboy.data.network.response

import com.google.gson.reflect.TypeToken
import ru.telvenex.schoolboy.util.defaultGson

data class StoryFavoritesEntity(
        val categoryId: Int = 0,
        val limit: Int,
        val offset: Int,
        val accessToken: String,
        val feed: String,
        val dateUpdate: String?
) {

    /**
     * Parses feed back with Gson; the anonymous TypeToken keeps the element type.
     */
    fun toStoryArchiveEntityOne(): StoryArchiveEntityOne {
        return StoryArchiveEntityOne(
                feed = defaultGson.fromJson(feed, object : TypeToken<List<GetArchiveResponse>>() {}.type)
        )
    }
}
