/*
 * Converts ErrorDetailResponse to and from a JSON object keyed "errorCode" and "message". It hands
 * the code to whatever adapter Moshi provides for VkIdErrorType and the message to a nullable
 * String adapter. fromJson collects the two values while walking the object and skips unknown
 * keys. errorCode must be present and non-null, while message may be absent or null. toJson writes
 * errorCode first and then message.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ErrorDetailResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ErrorDetailResponse>() {

    /**
     * Matching is by exact name: a key such as "error_code" falls into the -1 branch, so errorCode
     * stays null and missingProperty is thrown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("errorCode", "message")

    private val vkIdErrorTypeAdapter: JsonAdapter<VkIdErrorType> =
        moshi.adapter(VkIdErrorType::class.java, emptySet(), "errorCode")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ErrorDetailResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ErrorDetailResponse {
        var errorCode: VkIdErrorType? = null
        var message: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    errorCode = vkIdErrorTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("errorCode", "errorCode", reader)
                }
                1 -> {
                    // There is no null check here: message stays null whether the key is missing
                    // or holds JSON null.
                    message = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ErrorDetailResponse(
            errorCode =
                errorCode ?: throw Util.missingProperty("errorCode", "errorCode", reader),
            message = message,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ErrorDetailResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("errorCode")
        vkIdErrorTypeAdapter.toJson(writer, value_.errorCode)

        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)

        writer.endObject()
    }

}
