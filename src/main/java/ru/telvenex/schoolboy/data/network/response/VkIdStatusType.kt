/*
 * Statuses that Moshi reads and writes as strings equal to each constant's name; any other string
 * fails enum parsing.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json

enum class VkIdStatusType {
    @Json(name = "UNKNOWN")
    UNKNOWN,
    @Json(name = "FORBIDDEN")
    FORBIDDEN,
    @Json(name = "UNAUTHORIZED")
    UNAUTHORIZED,
    @Json(name = "ACTIVE")
    ACTIVE
}
