/*
 * Links one subject id and one academic term id to a single term mark, read from JSON through a
 * generated Moshi adapter.
 */
package ru.telvenex.schoolboy.domain.performance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarkAcademicTerm(
    @Json(name = "subjectId")
    val subjectId: String,
    @Json(name = "academicTermId")
    val academicTermId: String,
    @Json(name = "value")
    val value: MarkAcademicTermValue,
) {
    /**
     * Each (subjectId, academicTermId) pair occurs once among the ten entries, so a lookup by pair
     * finds at most one mark, and subjects "3" and "4" have only term "1".
     */
    companion object {
        /**
         * MockApi's term marks, by the ids of Subject.createPreset and AcademicTerm.createPreset:
         * the two past quarters, the year "5" and the final term "6" (not every subject has each).
         */
        fun createPreset(): List<MarkAcademicTerm> = listOf(
            MarkAcademicTerm("1", "1", MarkAcademicTermValue.GOOD),
            MarkAcademicTerm("1", "2", MarkAcademicTermValue.EXCELLENT),
            MarkAcademicTerm("2", "1", MarkAcademicTermValue.AVERAGE),
            MarkAcademicTerm("2", "2", MarkAcademicTermValue.GOOD),
            MarkAcademicTerm("3", "1", MarkAcademicTermValue.EXCELLENT),
            MarkAcademicTerm("4", "1", MarkAcademicTermValue.FREED),
            MarkAcademicTerm("1", "5", MarkAcademicTermValue.EXCELLENT),
            MarkAcademicTerm("2", "5", MarkAcademicTermValue.GOOD),
            MarkAcademicTerm("1", "6", MarkAcademicTermValue.EXCELLENT),
            MarkAcademicTerm("2", "6", MarkAcademicTermValue.GOOD),
        )
    }
}
