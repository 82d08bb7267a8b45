/*
 * Converts MarkAverage to and from a JSON object with two required keys: "value" as a string and
 * "progress" as a MarkProgress. Progress is read through whatever adapter Moshi supplies for that
 * type. Values are collected into nullable locals while reading and are checked only after
 * endObject.
 */
package ru.telvenex.schoolboy.domain.performance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MarkAverageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MarkAverage>() {
    /**
     * The order here binds "value" to branch 0 and "progress" to branch 1 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "value",
        "progress",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "value")

    private val markProgressAdapter: JsonAdapter<MarkProgress> =
        moshi.adapter(MarkProgress::class.java, emptySet(), "progress")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("MarkAverage").append(')')
    }

    override fun fromJson(reader: JsonReader): MarkAverage {
        var value: String? = null
        var progress: MarkProgress? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for either key fails at once instead of reaching the
                // constructor.
                0 -> value = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("value__", "value", reader)
                1 -> progress = markProgressAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("progress", "progress", reader)
                -1 -> {
                    // Unknown keys are discarded with their values so that extra server fields do
                    // not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key never seen leaves its local null and fails here, so {"value":"4.5"} alone raises a
        // missing "progress" error.
        return MarkAverage(
            value = value ?: throw Util.missingProperty("value__", "value", reader),
            progress = progress ?: throw Util.missingProperty("progress", "progress", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: MarkAverage?) {
        // A null MarkAverage cannot be written unless the adapter is wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("progress")
        markProgressAdapter.toJson(writer, value_.progress)
        writer.endObject()
    }
}
