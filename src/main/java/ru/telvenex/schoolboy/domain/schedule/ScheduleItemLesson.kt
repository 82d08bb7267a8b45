/*
 * Describes a lesson entry of a schedule, always typed LESSON, and maps JSON keys onto properties,
 * for example "isUserDefined" onto isEvent and "datetime" onto period. The properties from skip
 * onward declare defaults, and the adapter applies them when those keys are absent. lastLesson has
 * no JSON annotation but is still read and written under its own name, and it is a var.
 */
package ru.telvenex.schoolboy.domain.schedule

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

import ru.telvenex.schoolboy.domain.Period
import ru.telvenex.schoolboy.domain.lesson.Classroom
import ru.telvenex.schoolboy.domain.performance.MarkLesson

@JsonClass(generateAdapter = true)
class ScheduleItemLesson(
    @Json(name = "text")
    text: String,
    @Json(name = "datetime")
    period: Period,
    @Json(name = "classroom")
    val classroom: Classroom?,
    @Json(name = "lessonId")
    val lessonId: String,
    @Json(name = "marks")
    val markList: List<MarkLesson>?,
    @Json(name = "skip")
    val skip: Array<String>? = null,
    @Json(name = "reoccurringDow")
    val reoccurringDow: String? = null,
    @Json(name = "isUserDefined")
    val isEvent: Boolean? = false,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "conferenceLink")
    val conferenceLink: String? = null,
    @Json(name = "place")
    val place: String? = null,
    @Json(name = "isAllDay")
    val isAllDay: Boolean? = null,
    var lastLesson: Boolean = false
) : ScheduleItem(ScheduleItemType.LESSON, text, period), Serializable
