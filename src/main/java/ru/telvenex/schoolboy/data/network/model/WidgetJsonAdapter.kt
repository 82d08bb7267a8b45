/*
 * Reads and writes Widget JSON through Moshi. The init block prepares the key table and the String
 * and PayloadX delegates. fromJson collects type and payload from one object and skips any other
 * keys, and toJson writes both back. A key whose value is JSON null fails at once, while a key
 * that never appears fails only after the object closes.
 */
package ru.telvenex.schoolboy.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WidgetJsonAdapter(moshi: Moshi) : JsonAdapter<Widget?>() {
    private val options: Options
    private val stringAdapter: JsonAdapter<String>
    private val payloadXAdapter: JsonAdapter<PayloadX>
    override fun toString(): String {
        return StringBuilder(28).append("GeneratedJsonAdapter(").append("Widget")
            .append(')').toString()
    }

    override fun fromJson(reader: JsonReader): Widget {
        reader.beginObject()
        var type: String? = null
        var payload: PayloadX? = null
        while (reader.hasNext()) {
            // Returns 0 for type, 1 for payload and -1 for anything else; for the input
            // {"type":"x","extra":1} the extra pair is skipped, and then payload is reported
            // missing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)

                1 -> payload = payloadXAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("payload", "payload", reader)
            }
        }
        reader.endObject()
        return if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        } else {
            if(payload == null) {
                throw Util.missingProperty("payload", "payload", reader)
            } else {
                Widget(
                    type = type,
                    payload = payload
                )
            }
        }
    }

    /**
     * A null value is rejected rather than written as JSON null; wrapping this adapter with
     * nullSafe handles null before this method runs.
     */
    override fun toJson(writer: JsonWriter, value: Widget?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("payload")
        payloadXAdapter.toJson(writer, value.payload)
        writer.endObject()
    }

    init {
        val emptySet: Set<Annotation> = kotlin.collections.emptySet()
        options = Options.of("type", "payload")
        stringAdapter = moshi.adapter(String::class.java, emptySet, "type")
        payloadXAdapter = moshi.adapter(PayloadX::class.java, emptySet, "payload")
    }
}
