/*
 * Holds the middleware version, read from the JSON field apiVersion.
 */
package ru.telvenex.schoolboy.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MiddlewareCodebaseVersion(
    @Json(name = "apiVersion") val mwVersion: String
)
