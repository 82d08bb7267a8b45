/*
 * Reads and writes ChangeHomeworkStatusResponse as a JSON object through Moshi's streaming reader
 * and writer. The constructor gets one adapter per field type from the Moshi instance. fromJson
 * matches each key to its index in a fixed options table and passes the value to the matching
 * adapter. It builds the data class only after the whole object has been read. "completed" must be
 * present and non-null, while "note" may be absent or null. toJson always writes both keys in a
 * fixed order.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChangeHomeworkStatusResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChangeHomeworkStatusResponse>() {
    /**
     * selectName returns positions in this table, so 0 means "completed" and 1 means "note";
     * reordering it breaks the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("completed", "note")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "completed")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "note")

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("ChangeHomeworkStatusResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ChangeHomeworkStatusResponse {
        var completed: Boolean? = null
        var note: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A literal null for "completed" fails at once, naming the JSON path.
                0 -> completed = booleanAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("completed", "completed", reader)
                1 -> note = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key leaves completed null, so {"note":"x"} throws missingProperty here.
        return ChangeHomeworkStatusResponse(
            completed = completed ?: throw Util.missingProperty("completed", "completed", reader),
            note = note
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChangeHomeworkStatusResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("completed")
        booleanAdapter.toJson(writer, value_.completed)
        writer.name("note")
        nullableStringAdapter.toJson(writer, value_.note)
        writer.endObject()
    }
}
