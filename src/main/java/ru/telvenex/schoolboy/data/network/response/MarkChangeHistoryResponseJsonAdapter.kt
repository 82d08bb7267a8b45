/*
 * Moshi adapter that reads and writes MarkChangeHistoryResponse as a JSON object whose one
 * required key is "history". Reading walks the object's names, hands the array to a list adapter
 * taken from the Moshi instance at construction, and skips every other key. Writing emits that
 * single key through the same list adapter.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MarkChangeHistoryResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MarkChangeHistoryResponse>() {
    /**
     * selectName matches names against this, so index 0 means "history".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("history")

    private val listOfMarkLessonResponseAdapter:
        JsonAdapter<List<MarkLessonResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
                MarkLessonResponse::class.java), emptySet(), "history")

    public override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("MarkChangeHistoryResponse").append(')')
    }

    @Suppress("UNCHECKED_CAST")
    public override fun fromJson(reader: JsonReader): MarkChangeHistoryResponse {
        reader.beginObject()
        var history: List<MarkLessonResponse>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for history fails here instead of being accepted.
                0 -> history = listOfMarkLessonResponseAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("history", "history", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing history key throws; if the key repeats, the last value read wins.
        return MarkChangeHistoryResponse(
            history = history ?: throw Util.missingProperty("history", "history", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: MarkChangeHistoryResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("history")
        listOfMarkLessonResponseAdapter.toJson(writer, value.history)
        writer.endObject()
    }
}
