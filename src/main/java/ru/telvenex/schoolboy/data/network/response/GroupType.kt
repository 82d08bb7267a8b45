/*
 * Three group kinds, each mapped by Gson to an identical JSON string.
 */
package ru.telvenex.schoolboy.data.network.response

import com.google.gson.annotations.SerializedName

enum class GroupType {
    @SerializedName("EXEC")
    EXEC,
    @SerializedName("LEARN")
    LEARN,
    @SerializedName("ATTACHMENT")
    ATTACHMENT
}
