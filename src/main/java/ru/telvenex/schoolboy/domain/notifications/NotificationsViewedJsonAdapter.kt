/*
 * Reads and writes NotificationsViewed as a JSON object with a single string field, id, using
 * Moshi's String adapter. Any other keys in the input are skipped, and the output always contains
 * exactly that one field.
 */
package ru.telvenex.schoolboy.domain.notifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NotificationsViewedJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NotificationsViewed>() {
    /**
     * selectName returns 0 for id and -1 for any other name, so fromJson needs only those two
     * branches.
     */
    @Suppress("GENERATED_PROPERTY_WITH_NO_BACKING_FIELD_BUG_WORKAROUND_FILE", "GENERATED_PUBLIC_ABI_FIELD_BUG_WORKAROUND_FILE")
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("NotificationsViewed").append(')')
    }

    override fun fromJson(reader: JsonReader): NotificationsViewed {
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for id throws here; if the key never appears, missingProperty
                // throws at construction instead.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If id occurs twice, the later value wins, because each match overwrites the local.
        return NotificationsViewed(
            id = id ?: throw Util.missingProperty("id", "id", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: NotificationsViewed?) {
        // A null value throws instead of producing JSON null; wrapping this adapter with
        // nullSafe() handles null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
