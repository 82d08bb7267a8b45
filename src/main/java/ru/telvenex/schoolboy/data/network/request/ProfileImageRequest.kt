/*
 * Wraps a java.io.File under the JSON name "file" for a profile image request.
 */
package ru.telvenex.schoolboy.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.File

@JsonClass(generateAdapter = true)
data class ProfileImageRequest(
    @Json(name = "file") val file: File
)
