package ru.telvenex.schoolboy.domain.subject

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

/**
 * Moshi generates the JSON adapter at compile time. Parcelize generates the Parcelable code.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class Subject(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String
) : Parcelable {

    override fun describeContents(): Int {
        TODO("Not yet implemented")
    }
}
