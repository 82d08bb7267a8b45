/*
 * Stores a homework list as JSON text, together with the token, the period start in epoch seconds,
 * the period itself and the update time.
 */
package ru.telvenex.schoolboy.data.network.response

import com.google.gson.reflect.TypeToken
import ru.telvenex.schoolboy.domain.PeriodEntity
import ru.telvenex.schoolboy.domain.homework.Homework
import ru.telvenex.schoolboy.util.getDefaultGson

data class GetHomeworkListEntity(
    val accessToken: String,
    val periodStart: Long,
    val periodForStorage: PeriodEntity,
    val dateUpdate: String?,
    val homeworkList: String
) {
    /**
     * Parses the stored text with the default Gson; only the list goes into the response.
     */
    fun toGetHomeworkListResponse() = GetHomeworkListResponse(
        homeworkList = getDefaultGson().fromJson(
            homeworkList, object : TypeToken<List<Homework>>() {}.type
        )
    )
}
