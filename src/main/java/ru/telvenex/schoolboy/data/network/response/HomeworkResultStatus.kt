/*
 * Lists the states a homework result can take; each serialized name equals its constant's name.
 */
package ru.telvenex.schoolboy.data.network.response

import com.google.gson.annotations.SerializedName

enum class HomeworkResultStatus {
    @SerializedName("CHECKING")
    CHECKING,
    @SerializedName("PASSED")
    PASSED,
    @SerializedName("NO_STATUS")
    NO_STATUS,
    @SerializedName("UNKNOWN")
    UNKNOWN
}
