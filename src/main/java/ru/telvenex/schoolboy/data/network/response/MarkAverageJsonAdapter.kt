/*
 * Reads and writes MarkAverage as a JSON object with the keys "progress" and "value", using one
 * String adapter for both. fromJson accepts the keys in any order and skips unknown ones. Both
 * keys must be present and non-null, or it throws. toJson writes both keys in a fixed order.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MarkAverageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MarkAverage>() {
    /**
     * selectName maps "progress" to 0 and "value" to 1; any other key returns -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("progress", "value")

    /**
     * A single non-null String adapter handles both fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "progress")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("MarkAverage").append(')')
    }

    override fun fromJson(reader: JsonReader): MarkAverage {
        var progress: String? = null
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    progress = stringAdapter.fromJson(reader)
                    if (progress == null) {
                        // An explicit null fails at once with unexpectedNull; an absent key is
                        // reported after the loop instead.
                        throw Util.unexpectedNull("progress", "progress", reader)
                    }
                }
                1 -> {
                    value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("value__", "value", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the unknown name and its value keeps the reader aligned on the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"progress":"a","value":"b","x":1} yields MarkAverage("a","b"), while
        // {"progress":"a"} throws missingProperty for value.
        return MarkAverage(
            progress = progress ?: throw Util.missingProperty("progress", "progress", reader),
            value = value ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    /**
     * A null argument throws; only non-null instances can be written.
     */
    override fun toJson(writer: JsonWriter, value_: MarkAverage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("progress")
        stringAdapter.toJson(writer, value_.progress)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
