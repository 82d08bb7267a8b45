/*
 * Maps the required, non-null JSON string term_group onto termGroup.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SettingsTerm(
    @Json(name = "term_group")
    val termGroup: String
)
