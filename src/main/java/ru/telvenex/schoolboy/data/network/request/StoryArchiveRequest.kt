/*
 * Carries a limit and an offset, both required, plus a categoryId that may be null.
 */
package ru.telvenex.schoolboy.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoryArchiveRequest(
    @Json(name = "categoryId")
    val categoryId: Int?,

    @Json(name = "limit")
    val limit: Int,

    @Json(name = "offset")
    val offset: Int
)
