/*
 * Converts EventStatusResponse to and from a JSON object that holds a single "result" string.
 * fromJson scans all keys, keeps the value of "result" and skips the others. It builds the
 * response after endObject. A null result throws unexpectedNull and a missing one throws
 * missingProperty. toJson writes just that key.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EventStatusResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventStatusResponse>() {

    /**
     * With one option, selectName returns 0 for "result" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "result")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("EventStatusResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): EventStatusResponse {
        var result: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If "result" appears twice, each read overwrites the one before, so the last
                    // value wins.
                    result = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("result", "result", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return EventStatusResponse(
            result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: EventStatusResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("result")
        stringAdapter.toJson(writer, value_.result)

        writer.endObject()
    }

}
