/*
 * Carries which lesson, homework, teacher and student materials to hide, plus service names to
 * exclude, as read from JSON. Every property has a default, so a missing key becomes an empty list
 * or false.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HideViewElements(
    @Json(name = "excludedServices")
    val excludedServices: List<String> = emptyList(),
    @Json(name = "hideLessonMaterials")
    val hideLessonMaterials: Boolean = false,
    @Json(name = "hideHomeworkMaterials")
    val hideHomeworkMaterials: Boolean = false,
    @Json(name = "hideTeacherFiles")
    val hideTeacherFiles: Boolean = false,
    @Json(name = "hideStudentFiles")
    val hideStudentFiles: Boolean = false
) {
    override fun hashCode(): Int = javaClass.hashCode()
    override fun equals(other: Any?) = false
}
