/*
 * Leaderboard rating whose JSON keys equal the property names. Only leaderboardPlaceText may be
 * null, and leaderboardPlace is an Int.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Suppress("PropertyName")
@JsonClass(generateAdapter = true)
data class UserRating(
    @Json(name = "leaderboardPlace")
    val leaderboardPlace: Int,
    @Json(name = "leaderboardPlaceText")
    val leaderboardPlaceText: String?,
    @Json(name = "leaderboardStatus")
    val leaderboardStatus: String
)
