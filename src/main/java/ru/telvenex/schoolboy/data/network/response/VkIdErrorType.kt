/*
 * Error kinds that Gson maps to and from JSON strings equal to each constant's name.
 */
package ru.telvenex.schoolboy.data.network.response

import com.google.gson.annotations.SerializedName

enum class VkIdErrorType {
    @SerializedName("FORBIDDEN")
    FORBIDDEN,
    @SerializedName("ALREADY")
    ALREADY,
    @SerializedName("INUSE")
    INUSE
}
