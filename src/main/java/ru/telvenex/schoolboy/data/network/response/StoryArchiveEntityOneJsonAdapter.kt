/*
 * Maps StoryArchiveEntityOne to and from a JSON object whose only field, favorites, holds an array
 * of GetArchiveResponse items, exposed in Kotlin as feed. A list adapter built from a
 * parameterized List type handles the elements. fromJson skips unknown names and requires
 * favorites to be present and non-null.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StoryArchiveEntityOneJsonAdapter(moshi: Moshi) : JsonAdapter<StoryArchiveEntityOne>() {
    private val options: JsonReader.Options = JsonReader.Options.of("favorites")

    /**
     * Types.newParameterizedType hands Moshi the full List<GetArchiveResponse> type, so elements
     * are decoded through the GetArchiveResponse adapter.
     */
    private val listOfGetArchiveResponseAdapter: JsonAdapter<List<GetArchiveResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    GetArchiveResponse::class.java), emptySet(), "feed")

    /**
     * Capacity 43 equals 21 prefix characters, 21 for the class name and the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("StoryArchiveEntityOne").append(')')
    }

    override fun fromJson(reader: JsonReader): StoryArchiveEntityOne {
        var feed: List<GetArchiveResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> feed = listOfGetArchiveResponseAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("feed", "favorites", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Error messages name both the property feed and the JSON key favorites.
        return StoryArchiveEntityOne(feed = feed ?: throw Util.missingProperty("feed", "favorites",
                reader))
    }

    override fun toJson(writer: JsonWriter, value_: StoryArchiveEntityOne?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! " + """
                Wrap in .nullSafe() to write nullable values.""".trimIndent())
        }
        writer.beginObject()
        writer.name("favorites")
        listOfGetArchiveResponseAdapter.toJson(writer, value_.feed)
        writer.endObject()
    }
}
