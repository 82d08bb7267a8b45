/*
 * Paging request: limit and offset are required, forceUpdate defaults to false, and Moshi
 * generates the adapter.
 */
package ru.telvenex.schoolboy.domain.notifications

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Page(
    @Json(name = "limit")
    val limit: Int,
    @Json(name = "offset")
    val offset: Int,
    @Json(name = "forceUpdate")
    val forceUpdate: Boolean = false,
)
