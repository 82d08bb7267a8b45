/*
 * Wraps an optional phone number that Moshi maps to the JSON key mobile.
 */
package ru.telvenex.schoolboy.domain.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhoneParticipant(

    @Json(name = "mobile")
    var phone: String? = null
)
