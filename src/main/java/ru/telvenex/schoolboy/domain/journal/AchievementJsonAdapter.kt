/*
 * Moshi's JSON adapter for Achievement, which Moshi finds under this name for the @JsonClass type.
 * fromJson collects the five string keys into an array indexed like options, and only after the
 * object closes checks that each one was present. toJson writes the five keys back in that same
 * fixed order. Every key is a required non-null string, and any other key is skipped.
 */
package ru.telvenex.schoolboy.domain.journal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AchievementJsonAdapter(moshi: Moshi) : JsonAdapter<Achievement>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "title", "description", "image", "descriptionImage")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java)

    override fun fromJson(reader: JsonReader): Achievement {
        // Slot i holds the value of options.strings()[i], so a key seen twice keeps its last
        // value.
        val values = arrayOfNulls<String>(options.strings().size)
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            if (index == -1) {
                reader.skipName()
                reader.skipValue()
            } else {
                val name = options.strings()[index]
                // A JSON null for any of the five keys fails here at once, before the keys after
                // it are read.
                values[index] = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(name, name, reader)
            }
        }
        reader.endObject()
        fun required(index: Int): String {
            val name = options.strings()[index]
            return values[index] ?: throw Util.missingProperty(name, name, reader)
        }
        // Arguments are evaluated left to right, so when several keys are missing the error names
        // the first in option order, e.g. title before image.
        return Achievement(required(0), required(1), required(2), required(3), required(4))
    }

    override fun toJson(writer: JsonWriter, value_: Achievement?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type").value(value_.type)
        writer.name("title").value(value_.title)
        writer.name("description").value(value_.description)
        writer.name("image").value(value_.image)
        writer.name("descriptionImage").value(value_.descriptionImage)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Achievement)"
}
