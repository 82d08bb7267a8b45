/*
 * Response body that maps user_id to the required userId, and maps vk_id and grade to nullable
 * ints.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VkUserResponse(
    @Json(name = "user_id")
    val userId: Int,
    @Json(name = "vk_id")
    val vkId: Int?,
    @Json(name = "grade")
    val grade: Int?
)
