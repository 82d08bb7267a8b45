/*
 * Holds a VkIdStatusType status and an integer value that defaults to 0 when absent.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Balance(
    @Json(name = "status")
    val status: VkIdStatusType,
    @Json(name = "value")
    val value: Int = 0
)
