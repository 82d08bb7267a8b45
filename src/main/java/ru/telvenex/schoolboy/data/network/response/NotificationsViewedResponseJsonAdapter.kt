/*
 * Converts the one-field {"result": true or false} object to and from NotificationsViewedResponse,
 * exposing that key as the property success.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class NotificationsViewedResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationsViewedResponse>() {

    /**
     * Only "result" gets index 0; any other key returns -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "success")

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("NotificationsViewedResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): NotificationsViewedResponse {
        var success: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null result fails here and a missing one fails at construction below, so
                // success never defaults to false.
                0 -> success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "success", "result", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NotificationsViewedResponse(
            success = success ?: throw Util.missingProperty("success", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NotificationsViewedResponse?) {
        // Writing a null response is rejected; wrap the adapter with nullSafe to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The property is written back under "result", so a round trip keeps the server's key
        // name.
        writer.name("result")
        booleanAdapter.toJson(writer, value.success)
        writer.endObject()
    }
}
