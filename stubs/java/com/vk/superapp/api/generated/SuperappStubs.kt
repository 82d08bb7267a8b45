// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.generated): called members only.
package com.vk.superapp.api.generated

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.vk.common.api.generated.ApiResponseParser

/** The request class and response wrapper of the generated services are the common ones. */
typealias RootResponseDto<T> = com.vk.common.api.generated.RootResponseDto<T>

fun <T> InternalApiMethodCall(
    methodName: String,
    responseParser: ApiResponseParser<T>,
): com.vk.common.api.generated.InternalApiMethodCall<T> =
    com.vk.common.api.generated.InternalApiMethodCall(methodName, responseParser)

object GsonHolder {
    val gson: Gson by lazy { GsonBuilder().create() }
}

/** A call of [methodName] whose answer's "response" member is read as [T]. */
inline fun <reified T> rootCall(methodName: String): com.vk.common.api.generated.InternalApiMethodCall<T> =
    com.vk.common.api.generated.InternalApiMethodCall(methodName) { reader ->
        val type = object : com.google.gson.reflect.TypeToken<RootResponseDto<T>>() {}.type
        GsonHolder.gson.fromJson<RootResponseDto<T>>(reader, type).response
    }
