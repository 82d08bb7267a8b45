/*
 * Converts StoryNetModel to and from JSON with Moshi. The init block builds the key table and gets
 * the delegate adapters from the Moshi instance. fromJson reads one object key by key into locals
 * and builds the model only after both keys have been seen. toJson writes both keys back in a
 * fixed order. The list of Feed values and the untyped has_favorites value are each handled by
 * their own delegate adapter.
 */
package ru.telvenex.schoolboy.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StoryNetModelJsonAdapter(moshi: Moshi) : JsonAdapter<StoryNetModel?>() {
    private val options: Options
    private val listOfFeedAdapter: JsonAdapter<List<Feed>>
    private val anyAdapter: JsonAdapter<Any>
    override fun toString(): String {
        // Capacity 35 is the exact length of the result: 21 for the prefix, 13 for the class name
        // and 1 for the bracket.
        return StringBuilder(35).append("GeneratedJsonAdapter(").append("StoryNetModel")
            .append(')').toString()
    }

    override fun fromJson(reader: JsonReader): StoryNetModel? {
        var feed: List<Feed>? = null
        var has_favorites: Any? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for a key that is not listed; a
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> feed = listOfFeedAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("feed", "feed", reader)

                1 -> has_favorites = anyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "has_favorites",
                        "has_favorites",
                        reader
                    )
            }
        }
        reader.endObject()
        if (feed == null) {
            throw Util.missingProperty("feed", "feed", reader)
        }
        if (has_favorites == null) {
            throw Util.missingProperty("has_favorites", "has_favorites", reader)
        }
        return StoryNetModel(feed, has_favorites)
    }

    override fun toJson(writer: JsonWriter, value: StoryNetModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("feed")
        listOfFeedAdapter.toJson(writer, value.feed)
        writer.name("has_favorites")
        anyAdapter.toJson(writer, value.has_favorites)
        writer.endObject()
    }

    init {
        val emptySet: Set<Annotation> = kotlin.collections.emptySet()
        // The position in this list is the index that selectName returns, so feed must stay 0 and
        // has_favorites must stay 1 to match fromJson.
        options = Options.of("feed", "has_favorites")
        listOfFeedAdapter =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, Feed::class.java), emptySet, "feed")
        anyAdapter = moshi.adapter(Any::class.java, emptySet, "has_favorites")
    }
}
