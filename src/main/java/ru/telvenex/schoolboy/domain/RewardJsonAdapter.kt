/*
 * Reads and writes Reward as a JSON object with the single key drugoe_delo, passing the number
 * through Moshi's Int adapter. Unknown keys are skipped while reading. A missing or null value
 * raises a Moshi error that names both the property and the JSON key.
 */
package ru.telvenex.schoolboy.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RewardJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Reward>() {
    /**
     * Index 0 from selectName maps to drugoe_delo, and the when branches below rely on that.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("drugoe_delo")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "drugoeDelo")

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Reward").append(')')
    }

    override fun fromJson(reader: JsonReader): Reward {
        var drugoeDelo: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The Int adapter can return null for a JSON null, and that case is turned into an
                // error.
                0 -> drugoeDelo = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("drugoeDelo", "drugoe_delo",
                    reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This check runs after the object is closed, so an object such as {} fails here.
        drugoeDelo ?: throw Util.missingProperty("drugoeDelo", "drugoe_delo", reader)
        return Reward(drugoeDelo)
    }

    override fun toJson(writer: JsonWriter, value_: Reward?): Unit = writer.run {
        // Null input is refused, so nullable writes need nullSafe.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        beginObject()
        name("drugoe_delo")
        intAdapter.toJson(writer, value_.drugoeDelo)
        endObject()
    }
}
