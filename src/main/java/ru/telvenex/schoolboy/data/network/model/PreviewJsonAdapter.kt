/*
 * Reads and writes Preview as a JSON object with the keys background and title, delegating each
 * value to an adapter obtained from the Moshi instance. Both keys are required: fromJson throws if
 * either is absent or null, and toJson always writes both.
 */
package ru.telvenex.schoolboy.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PreviewJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Preview>() {
    /**
     * Index 0 is background and 1 is title, as the when branches expect.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("background", "title")

    private val backgroundAdapter: JsonAdapter<Background> = moshi.adapter(Background::class.java,
            emptySet(), "background")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    override fun toString(): String = buildString(29) {
            append("GeneratedJsonAdapter(").append("Preview").append(')') }

    override fun fromJson(reader: JsonReader): Preview {
        var background: Background? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null fails immediately with unexpectedNull, naming both the property and
                // the key.
                0 -> background = backgroundAdapter.fromJson(reader) ?: throw Util.unexpectedNull("background",
                        "background", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys that never appeared leave their variable null, which missingProperty reports; a
        // repeated key overwrites the earlier value, so the last one wins.
        return Preview(
            background = background ?: throw Util.missingProperty("background", "background", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    /**
     * A null Preview throws, so callers that need null must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Preview?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("background")
        backgroundAdapter.toJson(writer, value_.background)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
