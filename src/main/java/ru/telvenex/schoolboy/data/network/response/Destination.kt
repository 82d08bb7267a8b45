/*
 * Holds an optional list of string args and a required, reassignable link, read from "args" and
 * "link".
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Destination(
    @Json(name = "args")
    val args: List<String>?,
    @Json(name = "link")
    var link: String
)
