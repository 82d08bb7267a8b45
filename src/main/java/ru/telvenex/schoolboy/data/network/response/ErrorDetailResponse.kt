/*
 * Pairs a required VkIdErrorType error code with an optional message, both read by
 * ErrorDetailResponseJsonAdapter.
 */
package ru.telvenex.schoolboy.data.network.response

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorDetailResponse(
    @SerializedName("error_code")
    val errorCode: VkIdErrorType,
    @SerializedName("message")
    val message: String?,
)
