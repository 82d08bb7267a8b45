/*
 * Envelope whose response field holds the payload of an API reply.
 */
package com.vk.common.api.generated

import com.google.gson.annotations.SerializedName

data class RootResponseDto<T>(
    @SerializedName("response")
    val response: T
)
