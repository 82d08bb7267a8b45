package ru.telvenex.schoolboy.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Carries the edu.tatar.ru token whose achievements are synced to the current account.
 */
@JsonClass(generateAdapter = true)
data class AchievementSyncRequest(
    @Json(name = "token") val token: String
)
