/*
 * Reads the HTTP status and the detail object from the JSON error body of a failed Retrofit
 * response.
 */
@file:JvmName("NetworkUtilKt")

package ru.telvenex.schoolboy.data.network

import com.google.gson.reflect.TypeToken
import retrofit2.Response
import ru.telvenex.schoolboy.data.network.response.BaseErrorResponse
import ru.telvenex.schoolboy.data.network.response.ErrorDetailResponse
import ru.telvenex.schoolboy.util.defaultGson

fun <T> Response<T>.getErrorDetailResponse(): Pair<Int, ErrorDetailResponse?>? {
    return try {
        val code = this.code()
        val reader = errorBody()?.byteStream()?.bufferedReader()
        val detail = reader
            ?.use { it.readText() }
            ?.let { defaultGson.fromJson<BaseErrorResponse>(it, object : TypeToken<BaseErrorResponse>() {}.type) }
            ?.detail
        // The result is the code with a null detail when there is no error body or it has no
        // detail; use closes the reader, so the body can't be read again.
        code to detail
    } catch (e: Exception) {
        // If reading or parsing fails, the status is dropped as well and the whole result is null.
        null
    }
}
