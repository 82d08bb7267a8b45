package ru.telvenex.schoolboy.domain.performance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The academic terms of the school year and how the school divides it.
 */
@JsonClass(generateAdapter = true)
data class AcademicTerms(
    @Json(name = "academicTerms") val list: List<AcademicTerm>,
    @Json(name = "term_group") val termGroup: TermGroup?
) {
    fun isEmpty() = list.isEmpty()

    /**
     * Position of the term going on now, or null when none is.
     */
    fun indexOfCurrent(): Int? = list.indexOfFirst { it.tense == Tense.CURRENT }.takeIf { it != -1 }

    /**
     * Position of the last term that is over, or null when none is.
     */
    fun indexOfLastPast(): Int? = list.indexOfLast { it.tense == Tense.PAST }.takeIf { it != -1 }

    enum class TermGroup {
        @Json(name = "QUARTER")
        QUARTER,

        @Json(name = "TRIMESTER")
        TRIMESTER,

        @Json(name = "SEMESTER")
        SEMESTER
    }
}
