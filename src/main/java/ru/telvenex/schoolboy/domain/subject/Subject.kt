/*
 * Subject identified by id and title, read from JSON through a Moshi-generated adapter and made
 * Parcelable by the Parcelize plugin; the companion supplies a fixed list of four subjects.
 */
package ru.telvenex.schoolboy.domain.subject

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Subject(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String
) : Parcelable {

    override fun describeContents(): Int {
        TODO("Not yet implemented")
    }

    companion object {
        /**
         * MockApi's subjects, ids "1" to "4"; the first is the one of its canned lesson.
         */
        fun createPreset(): List<Subject> = listOf(
            Subject("1", "Русский язык"),
            Subject("2", "История"),
            Subject("3", "Физика"),
            Subject("4", "Английский язык"),
        )
    }
}
