/*
 * Archive response model in which JSON "stories" binds to feed, alongside category and
 * storiesCount. Java serialization of an instance also serializes the Feed and Category values it
 * holds.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import ru.telvenex.schoolboy.data.network.model.Category
import ru.telvenex.schoolboy.data.network.model.Feed

@JsonClass(generateAdapter = true)
data class GetArchiveResponse(
    @Json(name = "stories")
    val feed: List<Feed>,
    @Json(name = "category")
    val category: Category,
    @Json(name = "storiesCount")
    val storiesCount: Int
) : Serializable
