/*
 * Wraps an ErrorDetailResponse that its Moshi adapter reads from the JSON key "detail".
 */
package ru.telvenex.schoolboy.data.network.response

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BaseErrorResponse(
    @SerializedName("detail")
    val detail: ErrorDetailResponse
)
