package ru.telvenex.schoolboy.domain.performance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime
import ru.telvenex.schoolboy.data.network.response.AcademicTermsEntity
import ru.telvenex.schoolboy.util.toJson

/**
 * The academic terms of the school year and how the school divides it.
 */
@JsonClass(generateAdapter = true)
data class AcademicTerms(
    @Json(name = "academicTerms") val list: List<AcademicTerm>,
    @Json(name = "term_group") val termGroup: TermGroup?
) {
    /**
     * With tenses PAST, PAST, FUTURE, currentOrLastPast gives the second term. With only future
     * terms, or an empty list, it gives null.
     */
    fun isEmpty() = list.isEmpty()

    /**
     * Position of the term going on now, or null when none is.
     */
    fun indexOfCurrent(): Int? = list.indexOfFirst { it.tense == Tense.CURRENT }.takeIf { it != -1 }

    /**
     * Position of the last term that is over, or null when none is.
     */
    fun indexOfLastPast(): Int? = list.indexOfLast { it.tense == Tense.PAST }.takeIf { it != -1 }

    /**
     * The term going on now or, when none is, the last one that is over.
     */
    fun currentOrLastPast(): AcademicTerm? = (indexOfCurrent() ?: indexOfLastPast())?.let { list[it] }

    /**
     * The cache row of these terms, keyed by the hashed access token.
     */
    fun toEntity(accessToken: String) = AcademicTermsEntity(
        dateUpdate = LocalDateTime.now().toJson(),
        accessToken = accessToken,
        academicTerms = list.toJson(),
        termGroup = termGroup?.name
    )

    enum class TermGroup {
        @Json(name = "QUARTER")
        QUARTER,

        @Json(name = "TRIMESTER")
        TRIMESTER,

        @Json(name = "SEMESTER")
        SEMESTER
    }
}
