/*
 * Holds an average-mark record keyed by access token, term and subject, with nested parts kept as
 * JSON strings. toGetAverageMark parses those strings back with defaultGson, and it does not carry
 * accessToken, subjectId or dateUpdate into the result.
 */
package ru.telvenex.schoolboy.data.network.response

import com.google.gson.reflect.TypeToken
import ru.telvenex.schoolboy.domain.performance.MarkAverage
import ru.telvenex.schoolboy.util.defaultGson

data class GetAverageMarkEntity(
    val accessToken: String,
    val academicTermId: String,
    val subjectId: String,
    val isHideRating: Boolean = false,
    val markAverage: String?,
    val marksCount: Int?,
    val marks: String?,
    val targets: String?,
    val dateUpdate: String?
) {
    fun toGetAverageMark(): GetAverageMark {
        return GetAverageMark(
            academicTermId = this@GetAverageMarkEntity.academicTermId,
            isHideRating = this@GetAverageMarkEntity.isHideRating,
            markAverage = this@GetAverageMarkEntity.markAverage?.let {
                // An anonymous TypeToken supplies the target type to Gson. A null string skips
                // parsing and leaves the field null.
                defaultGson.fromJson<MarkAverage>(it, object : TypeToken<MarkAverage>() {}.type)
            },
            marksCount = this@GetAverageMarkEntity.marksCount,
            marks = this@GetAverageMarkEntity.marks?.let {
                defaultGson.fromJson<Marks>(it, object : TypeToken<Marks>() {}.type)
            },
            targets = this@GetAverageMarkEntity.targets?.let {
                defaultGson.fromJson<Targets>(it, object : TypeToken<Targets>() {}.type)
            },
        )
    }
}
