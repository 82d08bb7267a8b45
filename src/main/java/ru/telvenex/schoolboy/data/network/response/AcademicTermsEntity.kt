/*
 * Turns a stored entity into the domain AcademicTerms. The academicTerms field holds a JSON array
 * that defaultGson parses into a list of AcademicTerm, and termGroup holds the name of an enum
 * constant.
 */
package ru.telvenex.schoolboy.data.network.response

import com.google.gson.reflect.TypeToken
import ru.telvenex.schoolboy.domain.performance.AcademicTerm
import ru.telvenex.schoolboy.domain.performance.AcademicTerms
import ru.telvenex.schoolboy.util.defaultGson

data class AcademicTermsEntity(
        val dateUpdate: String?,
        val accessToken: String,
        val academicTerms: String,
        val termGroup: String?
) {
    fun toAcademicTerms(): AcademicTerms {
        // A null termGroup stays null, but a name with no matching constant makes valueOf throw
        // IllegalArgumentException.
        return AcademicTerms(
                defaultGson.fromJson(academicTerms, object : TypeToken<List<AcademicTerm>>() {}.type),
                termGroup?.let { AcademicTerms.TermGroup.valueOf(it) }
        )
    }
}
