/*
 * Reads and writes Background as a JSON object whose type and payload are both required. fromJson
 * scans the keys once through the options table, sending type to a String adapter and payload to a
 * Payload adapter from the same Moshi instance. It then checks that both were seen before building
 * the result. toJson writes the two keys in a fixed order and refuses a null value.
 */
package ru.telvenex.schoolboy.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * // GeneratedJsonAdapter for ru.telvenex.schoolboy.data.network.model.Background
 * ```
 */
class BackgroundJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Background>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "payload")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, setOf(), "type")

    private val payloadAdapter: JsonAdapter<Payload> = moshi.adapter<Payload>(Payload::class.java, setOf(),
        "payload")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Background").append(')')
    }

    override fun fromJson(reader: JsonReader): Background {
        var type: String? = null
        var payload: Payload? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for either key fails at once via unexpectedNull, whereas a
                // key that never appears is caught after the loop.
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> payload = payloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload", "payload",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // missingProperty throws here, so an object such as {"type":"X"} with no payload is
        // rejected.
        return Background(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Background?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("payload")
        payloadAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }
}
