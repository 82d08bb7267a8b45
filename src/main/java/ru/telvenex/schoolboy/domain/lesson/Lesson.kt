/*
 * A lesson as the server sends it, and its conversion into a cache row. toRoomEntity keeps theme
 * as plain text and stores every other nested value through the toJson helper. The period is
 * stored twice: once via period.toEntity() and once as JSON. Null optional fields stay null in the
 * row, and dateUpdate takes the local time of the call. The row's lessonId comes from the
 * argument, not from id.
 */
package ru.telvenex.schoolboy.domain.lesson

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime
import ru.telvenex.schoolboy.data.network.response.HomeworkMaterials
import ru.telvenex.schoolboy.data.network.response.LessonRoomEntity
import ru.telvenex.schoolboy.domain.Period
import ru.telvenex.schoolboy.domain.homework.Homework
import ru.telvenex.schoolboy.domain.performance.Comment
import ru.telvenex.schoolboy.domain.performance.MarkLesson
import ru.telvenex.schoolboy.domain.subject.Subject
import ru.telvenex.schoolboy.util.toJson

/**
 * The JSON key absenceStatusValues fills absenceReasons and theme_ids fills themeIds; materials
 * and themeIds default to null.
 */
@JsonClass(generateAdapter = true)
data class Lesson(
    @Json(name = "id") val id: String,
    @Json(name = "period") val period: Period,
    @Json(name = "classroom") val classroom: Classroom?,
    @Json(name = "subject") val subject: Subject,
    @Json(name = "theme") val theme: String?,
    @Json(name = "absenceStatusValues") val absenceReasons: List<AbsentReason>?,
    @Json(name = "comment") val comment: Comment?,
    @Json(name = "teacher") val teacher: Teacher,
    @Json(name = "homeworks") val homeworks: List<Homework>?,
    @Json(name = "marks") val marks: List<MarkLesson>?,
    @Json(name = "materials") val materials: List<HomeworkMaterials>? = null,
    @Json(name = "theme_ids") val themeIds: List<Int>? = null,
) {
    /**
     * The cache row of this lesson: nested values as JSON text, keyed by the hashed access token.
     */
    fun toRoomEntity(accessToken: String, lessonId: String) = LessonRoomEntity(
        accessToken = accessToken,
        lessonId = lessonId,
        dateUpdate = LocalDateTime.now().toJson(),
        periodForStorage = period.toEntity(),
        period = period.toJson(),
        classroom = classroom?.toJson(),
        subject = subject.toJson(),
        theme = theme,
        absenceReasons = absenceReasons?.toJson(),
        comment = comment?.toJson(),
        teacher = teacher.toJson(),
        homeworks = homeworks?.toJson(),
        marks = marks?.toJson(),
        materials = materials?.toJson(),
        themeIds = themeIds?.toJson(),
    )
}
