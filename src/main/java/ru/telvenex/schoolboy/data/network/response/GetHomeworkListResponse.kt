/*
 * Response body for the homework list. toEntity packs the list into a GetHomeworkListEntity for
 * storage.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.telvenex.schoolboy.domain.Period
import ru.telvenex.schoolboy.domain.homework.Homework
import ru.telvenex.schoolboy.util.toJson
import java.time.LocalDateTime
import java.time.ZoneOffset

@JsonClass(generateAdapter = true)
data class GetHomeworkListResponse(
    @Json(name = "homeworkList") val homeworkList: List<Homework>
) {
    /**
     * periodStart reads begin as if it were UTC, so a begin exactly one day after the epoch start
     * gives 86400 in any device zone. dateUpdate records the time of this call.
     */
    fun toEntity(accessToken: String, periodCurrentDay: Period) = GetHomeworkListEntity(
        accessToken = accessToken,
        periodStart = periodCurrentDay.begin.toEpochSecond(ZoneOffset.UTC),
        homeworkList = homeworkList.toJson(),
        periodForStorage = periodCurrentDay.toEntity(),
        dateUpdate = LocalDateTime.now().toJson(),
    )
}
