/*
 * Converts Option to and from JSON with Moshi. fromJson reads the three named fields in any order
 * into local nullables, then builds the Option once the object ends. toJson writes the fields back
 * in a fixed order. Each field goes through its own delegate adapter, taken from the Moshi
 * instance when the adapter is constructed.
 */
package ru.telvenex.schoolboy.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OptionJsonAdapter(moshi: Moshi) : JsonAdapter<Option>() {
    /**
     * The position of each name is the index selectName returns, so the when branches 0 to 2 in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "selected", "title")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "selected")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Option").append(')')
    }

    override fun fromJson(reader: JsonReader): Option {
        var id: Int? = null
        var selected: Boolean? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for id throws at once instead of being stored; selected and title
                // are handled the same way.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> selected = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("selected", "selected", reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("title", "title", reader)
                -1 -> {
                    // Unknown keys are skipped, name and value, so extra fields in the server's
                    // JSON do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field that never appeared throws missingProperty here; a field given twice keeps the
        // last value read.
        return Option(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            selected = selected ?: throw Util.missingProperty("selected", "selected", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Option?) {
        // A null Option is refused; wrapping the adapter with nullSafe() is needed to write JSON
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("selected")
        booleanAdapter.toJson(writer, value_.selected)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
