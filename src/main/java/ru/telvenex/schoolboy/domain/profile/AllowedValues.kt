/*
 * Permission state, ALLOWED or FORBIDDEN, mapped by Moshi to matching JSON names.
 */
package ru.telvenex.schoolboy.domain.profile

import com.squareup.moshi.Json

enum class AllowedValues {
    @Json(name = "ALLOWED")
    ALLOWED,

    @Json(name = "FORBIDDEN")
    FORBIDDEN
}
