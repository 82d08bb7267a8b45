/*
 * Request body with an optional term type; a null termType is accepted both when reading and when
 * writing.
 */
package ru.telvenex.schoolboy.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.telvenex.schoolboy.domain.performance.AcademicTermType

@JsonClass(generateAdapter = true)
class GetAcademicTermListRequest(
    @Json(name = "termType")
    val termType: AcademicTermType?
)
