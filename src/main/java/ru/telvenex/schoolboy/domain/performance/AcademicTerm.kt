package ru.telvenex.schoolboy.domain.performance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import ru.telvenex.schoolboy.domain.Period

/**
 * Only id, type and tense are required. The nullable fields may be absent or null in JSON.
 */
@JsonClass(generateAdapter = true)
data class AcademicTerm(
    @Json(name = "id")
    val id: String,

    @Json(name = "type")
    val type: AcademicTermType,

    @Json(name = "position")
    val position: Int?,

    @Json(name = "tense")
    val tense: Tense,

    @Json(name = "period")
    val period: Period?,

    @Json(name = "title")
    val title: String?,
) : Serializable
