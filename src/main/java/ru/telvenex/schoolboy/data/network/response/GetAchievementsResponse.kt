/*
 * Holds the achievements list from a response and converts it into a GetAchievementsEntity for
 * storage.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime
import ru.telvenex.schoolboy.domain.profile.GetAchievementsEntity
import ru.telvenex.schoolboy.util.toJson

@JsonClass(generateAdapter = true)
data class GetAchievementsResponse(
    @Json(name = "achievements") val achievements: List<AchievementMain>
) {
    /**
     * Passes the token through unchanged, with the toJson results of the list and of
     * LocalDateTime.now(), so each call records the moment of conversion.
     */
    fun toEntity(encryptAccessToken: String) = GetAchievementsEntity(
        encryptAccessToken,
        achievements.toJson(),
        LocalDateTime.now().toJson()
    )
}
