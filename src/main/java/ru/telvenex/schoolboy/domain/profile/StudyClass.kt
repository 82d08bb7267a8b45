/*
 * Holds a study class: id, display title and ClassType, parsed by a generated Moshi adapter.
 * toEntity turns it into a StudyClassEntity, and createPreset supplies fixed sample classes. The
 * id is independent of the title: id "11" carries title "9Б".
 */
package ru.telvenex.schoolboy.domain.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.telvenex.schoolboy.util.toJson

@JsonClass(generateAdapter = true)
data class StudyClass(
    @Json(name = "id")
    val id: String,

    @Json(name = "title")
    val title: String,

    @Json(name = "classType")
    val classType: ClassType
) {
    /**
     * classType is stored in the entity as the value returned by the util toJson, not as the enum
     * itself.
     */
    fun toEntity(): StudyClassEntity =
        StudyClassEntity(id, title, toJson(classType))

    companion object {
        /**
         * MockApi's classes: a seventh-grade class and the ninth-grade class with id "11".
         */
        fun createPreset(): List<StudyClass> = listOf(
            StudyClass("7", "7A", ClassType.SEVENTH),
            StudyClass("11", "9Б", ClassType.NINTH),
        )
    }
}
