/*
 * Holds one lesson mark with its description and lesson date, plus an optional deadline, comment,
 * weight, timestamps and an id that defaults to -1. It can be read and written by Moshi under the
 * given JSON keys and is marked Serializable. The companion builds a fixed sample set of marks for
 * a list of subjects.
 */
package ru.telvenex.schoolboy.domain.performance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.time.LocalDate
import ru.telvenex.schoolboy.domain.subject.Subject

@JsonClass(generateAdapter = true)
data class MarkLesson(
    @Json(name = "value") val value: MarkLessonValue,
    @Json(name = "description") val description: String,
    @Json(name = "lessonStartDateTime") val lessonStartDateTime: LocalDate?,
    @Json(name = "point_deadline") val pointDeadline: LocalDate? = null,
    @Json(name = "comment") val comment: Comment? = null,
    @Json(name = "weight") val weight: Int? = null,
    @Json(name = "created_at") val createdAt: LocalDate? = null,
    @Json(name = "updated_at") val updatedAt: LocalDate? = null,
    @Json(name = "id") val id: Long = -1
) : Serializable {
    companion object {
        /**
         * MockApi's lesson marks: the same three (5, 4, 4) for each subject given.
         */
        fun createPreset(subjects: List<Subject>): Map<Subject, List<MarkLesson>> =
            subjects.associateWith {
                // The lambda runs once per subject, so each map key gets its own new list. Equal
                // subjects in the input collapse into one key.
                listOf(
                    MarkLesson(MarkLessonValue.EXCELLENT, "Работа на уроке", LocalDate.of(2023, 1, 16)),
                    MarkLesson(MarkLessonValue.GOOD, "Домашняя работа", LocalDate.of(2023, 1, 18)),
                    MarkLesson(MarkLessonValue.GOOD, "Контрольная работа", LocalDate.of(2023, 1, 20)),
                )
            }
    }
}
