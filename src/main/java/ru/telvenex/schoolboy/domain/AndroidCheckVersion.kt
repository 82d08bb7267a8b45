/*
 * Moshi model holding a single integer applicationCode read from JSON.
 */
package ru.telvenex.schoolboy.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
/** @suppress*/
data class AndroidCheckVersion(
        @Json(name = "applicationCode") val applicationCode: Int,
    )
