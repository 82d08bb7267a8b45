/*
 * Models the average-mark response for a subject and converts it into a storable entity. toEntity
 * turns each nested object into a JSON string with the toJson helper and stamps the current time,
 * so the entity holds only flat values.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.telvenex.schoolboy.domain.performance.MarkAverage
import ru.telvenex.schoolboy.util.toJson
import java.io.Serializable
import java.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class GetAverageMark(
    val academicTermId: String? = null,
    val isHideRating: Boolean = false,
    @Json(name = "markAverage")
    val markAverage: MarkAverage?,
    @Json(name = "marksCount")
    val marksCount: Int?,
    @Json(name = "marks")
    val marks: Marks?,
    @Json(name = "targets")
    val targets: Targets?
) : Serializable {
    /**
     * The stored term id comes from the argument, not from this object's academicTermId field.
     * Null nested parts stay null instead of becoming JSON text.
     */
    fun toEntity(accessToken: String, academicTermId: String, subjectId: String ): GetAverageMarkEntity {
        val time: LocalDateTime = LocalDateTime.now()
        val dateUpdate: String = time.toJson()
        return GetAverageMarkEntity(
            accessToken = accessToken,
            academicTermId = academicTermId,
            subjectId = subjectId,
            isHideRating = this@GetAverageMark.isHideRating,
            markAverage = this@GetAverageMark.markAverage?.toJson(),
            marksCount = this@GetAverageMark.marksCount,
            marks = this@GetAverageMark.marks?.toJson(),
            targets = this@GetAverageMark.targets?.toJson(),
            dateUpdate = dateUpdate,
        )
    }
}
