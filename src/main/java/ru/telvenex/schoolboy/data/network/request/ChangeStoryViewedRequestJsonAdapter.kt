/*
 * Reads and writes ChangeStoryViewedRequest as a JSON object whose only recognised key is storyId.
 * fromJson scans every key, keeps storyId and skips the others. It fails if storyId is null or
 * never appears. toJson writes storyId alone.
 */
package ru.telvenex.schoolboy.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChangeStoryViewedRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChangeStoryViewedRequest>() {

    private val options = JsonReader.Options.of("storyId")

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "storyId"
    )

    /**
     * The capacity of 46 is the exact length: 21 prefix characters, 24 for the class name and one
     * parenthesis.
     */
    override fun toString(): String =
        buildString(46) {
            append("GeneratedJsonAdapter(")
            append("ChangeStoryViewedRequest")
            append(')')
        }

    override fun fromJson(reader: JsonReader): ChangeStoryViewedRequest {
        var storyId: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for storyId fails at once, and a repeated storyId replaces the
                // earlier value.
                0 -> storyId =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "storyId",
                            "storyId",
                            reader
                        )

                -1 -> {
                    // For example, {"storyId":"a","x":1} skips x and yields a storyId of a.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return ChangeStoryViewedRequest(
            storyId = storyId
                ?: throw Util.missingProperty(
                    "storyId",
                    "storyId",
                    reader
                )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ChangeStoryViewedRequest?
    ) {
        // A null request throws; callers that need null output must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()

        writer.name("storyId")
        stringAdapter.toJson(writer, value.storyId)

        writer.endObject()
    }
}
