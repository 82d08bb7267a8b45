/*
 * Reads one reply from a JsonReader into T; it can be written as a lambda.
 */
package com.vk.common.api.generated

import com.google.gson.stream.JsonReader

fun interface ApiResponseParser<out T> {
    fun parseResponse(jsonReader: JsonReader): T
}
