/*
 * Reads and writes SettingsTerm as a JSON object with one required string field, term_group, using
 * a String adapter taken from the Moshi instance. fromJson walks the object's names, keeps
 * term_group and skips every other name, then fails if the field never appeared; toJson writes
 * that single field back.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SettingsTermJsonAdapter(moshi: Moshi) : JsonAdapter<SettingsTerm>() {
    private val options: JsonReader.Options = JsonReader.Options.of("term_group")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "termGroup")

    /**
     * The buffer size 34 is exactly the output length: 21 characters of prefix, 12 of class name
     * and the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("SettingsTerm").append(')')
    }

    override fun fromJson(reader: JsonReader): SettingsTerm {
        var termGroup: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws at once instead of counting as absent, and a repeated
                // key keeps the later value.
                0 -> termGroup = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("termGroup", "term_group", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SettingsTerm(
                termGroup = termGroup ?: throw Util.missingProperty("termGroup", "term_group",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SettingsTerm?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! " + """
                Wrap in .nullSafe() to write nullable values.""".trimIndent())
        }
        writer.beginObject()
        writer.name("term_group")
        stringAdapter.toJson(writer, value_.termGroup)
        writer.endObject()
    }
}
