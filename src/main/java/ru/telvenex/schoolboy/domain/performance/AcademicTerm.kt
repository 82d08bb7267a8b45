/*
 * Describes one academic term as it is read from JSON: id, type and tense are required, while
 * position, period and title may be null. The class is Serializable, and its companion builds a
 * fixed set of sample terms.
 */
package ru.telvenex.schoolboy.domain.performance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import ru.telvenex.schoolboy.domain.Period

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
) : Serializable {
    /**
     * associateBy keeps the list order in the returned map, and a repeated id would keep only its
     * last term. The six ids here are distinct.
     */
    companion object {
        /**
         * MockApi's terms keyed by id: the quarters "1" to "4" (the third is the current one), the
         * year "5" and the final term "6", without periods or titles.
         */
        fun createPreset(): Map<String, AcademicTerm> = listOf(
            AcademicTerm("1", AcademicTermType.QUARTER, 1, Tense.PAST, null, null),
            AcademicTerm("2", AcademicTermType.QUARTER, 2, Tense.PAST, null, null),
            AcademicTerm("3", AcademicTermType.QUARTER, 3, Tense.CURRENT, null, null),
            AcademicTerm("4", AcademicTermType.QUARTER, 4, Tense.FUTURE, null, null),
            AcademicTerm("5", AcademicTermType.YEAR, null, Tense.CURRENT, null, null),
            AcademicTerm("6", AcademicTermType.FINAL, null, Tense.FUTURE, null, null),
        ).associateBy { it.id }
    }
}
