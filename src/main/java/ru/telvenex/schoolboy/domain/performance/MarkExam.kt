package ru.telvenex.schoolboy.domain.performance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are required in JSON; a missing or null value makes the generated adapter throw
 * rather than build a partial object.
 */
@JsonClass(generateAdapter = true)
data class MarkExam(
	@Json(name = "subjectId") val subjectId: String,
	@Json(name = "value") val value: MarkExamValue
)
