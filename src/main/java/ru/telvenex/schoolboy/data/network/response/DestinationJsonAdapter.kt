/*
 * Reads and writes Destination as a JSON object with "args" and "link", using a list-of-String
 * adapter and a plain String adapter. In fromJson, args may be missing or null and then stays
 * null. Link must be present and non-null, or parsing throws. Keys it does not know are skipped.
 * toJson writes args first and then link.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DestinationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Destination>() {

    private val options: JsonReader.Options = JsonReader.Options.of("args", "link")

    /**
     * Built with Types.newParameterizedType so that Moshi resolves an adapter for List<String>
     * rather than for a raw List.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "args")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "link")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Destination").append(')')
    }

    override fun fromJson(reader: JsonReader): Destination {
        var args: List<String>? = null
        var link: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here: a JSON null for args is accepted and leaves args
                // null, the same as a missing key.
                0 -> {
                    args = nullableListOfStringAdapter.fromJson(reader)
                }

                1 -> {
                    link = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("link", "link", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Destination(
            args = args,
            link = link ?: throw Util.missingProperty("link", "link", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Destination?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("args")
        nullableListOfStringAdapter.toJson(writer, value_.args)

        writer.name("link")
        stringAdapter.toJson(writer, value_.link)

        writer.endObject()
    }

}
