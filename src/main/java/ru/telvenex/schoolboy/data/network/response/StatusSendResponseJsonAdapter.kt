/*
 * Converts StatusSendResponse to and from a JSON object with one required string field, status,
 * leaving the string itself to an adapter obtained from Moshi. fromJson scans every name, keeps
 * status and discards the rest. It builds the object only after endObject, so a missing field
 * fails with the reader's path.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StatusSendResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StatusSendResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "status")

    /**
     * Capacity 40 matches the result length: 21 prefix characters, 18 for the class name and one
     * parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("StatusSendResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): StatusSendResponse {
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StatusSendResponse(
                status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    /**
     * Null is refused outright; callers that need to write null must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: StatusSendResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! " + """
                Wrap in .nullSafe() to write nullable values.""".trimIndent())
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
