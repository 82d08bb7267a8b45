/*
 * Stores one homework-progress record per access token and period start, and converts it to the
 * domain HomeworkProgress, with the period kept as a JSON string that defaultGson parses back.
 */
package ru.telvenex.schoolboy.data.network.response

import com.google.gson.reflect.TypeToken
import ru.telvenex.schoolboy.domain.Period
import ru.telvenex.schoolboy.domain.PeriodEntity
import ru.telvenex.schoolboy.domain.homework.HomeworkProgress
import ru.telvenex.schoolboy.util.defaultGson

data class HomeworkProgressRoomEntity(
    val accessToken: String,
    val periodStart: Long,
    val periodForStorage: PeriodEntity,
    val dateUpdate: String?,
    val total: Int,
    val completed: Int,
    val hasMore: Boolean,
    val period: String
) {

    /**
     * Only total, completed, hasMore and the parsed period are carried over; the TypeToken
     * subclass supplies Period's type to Gson.
     */
    fun toHomeworkProgress(): HomeworkProgress {
        return HomeworkProgress(
            total = total,
            completed = completed,
            hasMore = hasMore,
            period = defaultGson.fromJson(period, object : TypeToken<Period>() {}.type)
        )
    }
}
