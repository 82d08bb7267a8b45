/*
 * Converts between GetStoryResponse values and JSON objects with the keys "feed" and
 * "has_favorites" for Moshi. Reading walks the object one key at a time and hands each known value
 * to a delegate adapter, which is built once from the Moshi instance. Unknown keys are skipped,
 * and the response is only built after the object closes. Writing emits both keys in a fixed order
 * through the same delegates.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ru.telvenex.schoolboy.data.network.model.Feed

class GetStoryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetStoryResponse>() {

    /**
     * The order of names here sets the branch numbers in fromJson: "feed" selects 0 and
     * "has_favorites" selects 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("feed", "has_favorites")

    private val listOfFeedAdapter: JsonAdapter<List<Feed>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Feed::class.java), emptySet(), "feed")

    /**
     * The primitive boolean class is used, so the delegate reads and writes plain JSON true/false
     * for the non-null has_favorites field.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "has_favorites")

    override fun toString(): String =
        buildString(38) {
            append("GeneratedJsonAdapter(")
            append("GetStoryResponse")
            append(')')
        }

    override fun fromJson(reader: JsonReader): GetStoryResponse {
        reader.beginObject()

        var feed: List<Feed>? = null
        var hasFavorites: Boolean? = null

        while (reader.hasNext()) {
            // selectName returns the index of the matching option, or -1 when the key matches
            // neither name.
            when (reader.selectName(options)) {
                -1 -> {

                    // An unknown key has both its name and its whole value consumed, so the next
                    // hasNext call starts at the following key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {

                    // An explicit JSON null for feed throws at once. An absent key only fails
                    // after the loop. If a key appears twice, the later value overwrites the
                    // earlier one.
                    feed = listOfFeedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feed", "feed", reader)
                }
                1 -> {

                    hasFavorites = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("has_favorites", "has_favorites", reader)
                }
            }
        }

        reader.endObject()

        // Each local is still null only if its key never appeared, and that case throws
        // missingProperty.
        return GetStoryResponse(
            feed = feed ?: throw Util.missingProperty("feed", "feed", reader),
            has_favorites = hasFavorites ?: throw Util.missingProperty("has_favorites", "has_favorites", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetStoryResponse?) {
        // Null input is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("feed")
        listOfFeedAdapter.toJson(writer, value.feed)

        writer.name("has_favorites")
        booleanAdapter.toJson(writer, value.has_favorites)

        writer.endObject()
    }
}
