/*
 * Describes one service entry parsed from JSON; cover, id, position, title and type are required,
 * while destination, background_color and description may be null or missing.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Service(
    @Json(name = "cover")
    val cover: String,
    @Json(name = "destination")
    val destination: Destination?,
    @Json(name = "id")
    val id: String,
    @Json(name = "position")
    val position: Int,
    @Json(name = "title")
    val title: String,
    @Json(name = "type")
    val type: String,
    @Json(name = "background_color")
    val backgroundColor: String?,
    @Json(name = "description")
    val description: String?
)
