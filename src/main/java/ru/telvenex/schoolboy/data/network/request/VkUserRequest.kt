/*
 * Request body carrying an access token, a client name and a force flag, serialized under the keys
 * access_token, client and force.
 */
package ru.telvenex.schoolboy.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VkUserRequest(
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "client") val client: String,
    @Json(name = "force") val force: Boolean
) {
    companion object {
        const val CLIENT = "android"
    }
}
