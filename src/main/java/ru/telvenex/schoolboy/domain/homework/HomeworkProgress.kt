/*
 * Holds homework completion counts: total, completed, whether more exist and the covered period.
 * It is read from JSON by a Moshi adapter requested through @JsonClass, and it can be converted to
 * a HomeworkProgressRoomEntity keyed by an access token.
 */
package ru.telvenex.schoolboy.domain.homework

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime
import java.time.ZoneOffset
import ru.telvenex.schoolboy.data.network.response.HomeworkProgressRoomEntity
import ru.telvenex.schoolboy.domain.Period
import ru.telvenex.schoolboy.util.toJson

@JsonClass(generateAdapter = true)
data class HomeworkProgress(
    @Json(name = "total")
    val total: Int,
    @Json(name = "completed")
    val completed: Int,
    @Json(name = "hasMore")
    val hasMore: Boolean,
    @Json(name = "period")
    val period: Period,
) {
    /**
     * periodStart is periodCurrentDay's begin as epoch seconds, treating it as UTC, while
     * dateUpdate comes from the local clock. The two periods are stored separately:
     * periodCurrentDay through toEntity and this.period as JSON.
     */
    fun toRoomEntity(accessToken: String, periodCurrentDay: Period) =
        HomeworkProgressRoomEntity(
            accessToken = accessToken,
            periodStart = periodCurrentDay.begin.toEpochSecond(ZoneOffset.UTC),
            dateUpdate = LocalDateTime.now().toJson(),
            periodForStorage = periodCurrentDay.toEntity(),
            total = this.total,
            completed = this.completed,
            hasMore = this.hasMore,
            period = this.period.toJson(),
        )
}
