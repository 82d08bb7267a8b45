/*
 * Holds one leaderboard entry of a class marks rating; leaderboardPlace is the only field declared
 * non-nullable, and every other field may be null.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClassroomMarksRating(
    @Json(name = "averageMark") val averageMark: Double?,
    @Json(name = "isUserAccount") val isUserAccount: Boolean?,
    @Json(name = "photoUrl") val photoUrl: String?,
    @Json(name = "isUpRank") val isUpRank: IsUpRankType?,
    @Json(name = "leaderboardPlace") val leaderboardPlace: Int
)
