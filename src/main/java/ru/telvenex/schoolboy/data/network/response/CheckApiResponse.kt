package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.telvenex.schoolboy.domain.AndroidCheckVersion
import ru.telvenex.schoolboy.domain.MiddlewareCodebaseVersion

/**
 * Version check reply; both "android" and "mw" are required, and neither may be null.
 */
@JsonClass(generateAdapter = true)
data class CheckApiResponse(
    @Json(name = "android") val android: AndroidCheckVersion,
    @Json(name = "mw") val mw: MiddlewareCodebaseVersion
)
