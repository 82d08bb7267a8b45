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
) {
	companion object {
		/**
		 * MockApi's exam marks by the subject ids of Subject.createPreset.
		 */
		fun createAcademicExamPreset(terms: Collection<AcademicTerm>): List<MarkExam> = listOf(
			MarkExam("1", MarkExamValue.GOOD),
			MarkExam("3", MarkExamValue.FAILURE),
		)

		/**
		 * The retaken exam of the subject that createAcademicExamPreset fails.
		 */
		fun createReexamPreset(terms: Collection<AcademicTerm>): List<MarkExam> = listOf(
			MarkExam("3", MarkExamValue.AVERAGE),
		)
	}
}
