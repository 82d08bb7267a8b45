/*
 * Reads and writes PromoDialogContent.Text, whose four string fields are all nullable. fromJson
 * never fails for a missing key: absent keys stay null, and unknown keys are skipped. A single
 * nullable String adapter serves every field in both directions.
 */
package ru.telvenex.schoolboy.domain.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PromoDialogContent_TextJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PromoDialogContent.Text>() {

    /**
     * Positions 0 to 3 correspond to the when branches below. Changing the order breaks that
     * mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("header", "text", "button",
        "redirectUrl")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "header")

    override fun fromJson(reader: JsonReader): PromoDialogContent.Text {
        var header: String? = null
        var text: String? = null
        var button: String? = null
        var redirectUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> header = nullableStringAdapter.fromJson(reader)
                1 -> text = nullableStringAdapter.fromJson(reader)
                2 -> button = nullableStringAdapter.fromJson(reader)
                3 -> redirectUrl = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Named arguments keep the fields matched even if the constructor's parameter order
        // changes.
        return PromoDialogContent.Text(
            header = header,
            text = text,
            button = button,
            redirectUrl = redirectUrl
        )
    }

    /**
     * Every field is written, including nulls, in the same order as the options list.
     */
    override fun toJson(writer: JsonWriter, value_: PromoDialogContent.Text?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("header")
        nullableStringAdapter.toJson(writer, value_.header)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("button")
        nullableStringAdapter.toJson(writer, value_.button)
        writer.name("redirectUrl")
        nullableStringAdapter.toJson(writer, value_.redirectUrl)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(45).apply {
            append("GeneratedJsonAdapter(").append("PromoDialogContent.Text").append(')')
        }.toString()
    }
}
