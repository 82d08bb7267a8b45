/*
 * Carries three grade thresholds and converts them into a SettingsRuleRoomEntity together with an
 * access token and a time stamp.
 */
package ru.telvenex.schoolboy.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime
import ru.telvenex.schoolboy.data.network.response.SettingsRuleRoomEntity
import ru.telvenex.schoolboy.util.toJson

@JsonClass(generateAdapter = true)
data class SettingsRule(
    @Json(name = "mark_five_from")
    val mark_five_from: Double,

    @Json(name = "mark_four_from")
    val mark_four_from: Double,

    @Json(name = "mark_three_from")
    val mark_three_from: Double
){
    /**
     * Each call stamps the entity with the current local time, passed through toJson as the first
     * argument.
     */
    fun toRoomEntity(accessToken: String) = SettingsRuleRoomEntity(
        LocalDateTime.now().toJson(),
        accessToken,
        mark_five_from,
        mark_four_from,
        mark_three_from
    )
}
