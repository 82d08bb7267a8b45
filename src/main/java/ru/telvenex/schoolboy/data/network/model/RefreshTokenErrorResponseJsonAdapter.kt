/*
 * Maps the JSON keys error and error_description onto errorType and errorDescription of
 * RefreshTokenErrorResponse, and back. Both are strings read through one shared String adapter.
 * fromJson rejects a null value at once and a missing key after the object ends, and it skips
 * unknown keys.
 */
package ru.telvenex.schoolboy.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RefreshTokenErrorResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RefreshTokenErrorResponse>() {
    /**
     * Index 0 is error and 1 is error_description; this order must match the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("error", "error_description")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "errorType")

    /**
     * Capacity 47 equals the length of the built text.
     */
    override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("RefreshTokenErrorResponse").append(')') }

    override fun fromJson(reader: JsonReader): RefreshTokenErrorResponse {
        var errorType: String? = null
        var errorDescription: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Error messages name both the Kotlin property and its JSON key, e.g. errorType
                // and error.
                0 -> errorType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorType",
                        "error", reader)
                1 -> errorDescription = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("errorDescription", "error_description", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the same key appears twice, the later value is kept, since each read overwrites the
        // variable.
        return RefreshTokenErrorResponse(
            errorType = errorType ?: throw Util.missingProperty("errorType", "error", reader),
            errorDescription = errorDescription ?: throw Util.missingProperty("errorDescription",
                    "error_description", reader)
        )
    }

    /**
     * Writes the JSON key names, not the Kotlin ones, so fromJson can read the output back.
     */
    override fun toJson(writer: JsonWriter, value_: RefreshTokenErrorResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        stringAdapter.toJson(writer, value_.errorType)
        writer.name("error_description")
        stringAdapter.toJson(writer, value_.errorDescription)
        writer.endObject()
    }
}
