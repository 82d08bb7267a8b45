/*
 * Reads and writes Feed as a JSON object for Moshi, handing each property to an adapter fetched
 * from the Moshi instance once at construction. fromJson matches keys by index against a fixed
 * option list and keeps each value in a nullable local. It builds the Feed only after the object
 * closes, so keys may come in any order. An explicit null fails at once, while an absent key fails
 * only after the whole object has been read. toJson writes the six properties in declaration order
 * and rejects a null Feed.
 */
package ru.telvenex.schoolboy.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FeedJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Feed>() {
    /**
     * The key order fixes the indices selectName returns, 0 for id through 5 for preview, so the
     * branches in fromJson must follow it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "state", "meta", "category",
        "stories", "preview")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "state")

    private val metaAdapter: JsonAdapter<Meta> = moshi.adapter(Meta::class.java, emptySet(), "meta")

    private val categoryAdapter: JsonAdapter<Category> = moshi.adapter(Category::class.java,
        emptySet(), "category")

    /**
     * Story's element type must be passed as a parameterized List type, since a plain class
     * literal loses it to erasure.
     */
    private val listOfStoryAdapter: JsonAdapter<List<Story>> = moshi.adapter(Types.newParameterizedType(List::class.java, Story::class.java), emptySet(), "stories")

    private val previewAdapter: JsonAdapter<Preview> = moshi.adapter(Preview::class.java, emptySet(),
        "preview")

    override fun toString(): String {
        // 26 is the exact length of the built text, so the builder never grows.
        return StringBuilder(26).append("GeneratedJsonAdapter(").append("Feed").append(')')
            .toString()
    }

    override fun fromJson(reader: JsonReader): Feed {
        // Each local stays null until its key appears; a repeated key overwrites the earlier
        // value.
        var id: Int? = null
        var state: String? = null
        var meta: Meta? = null
        var category: Category? = null
        var stories: List<Story>? = null
        var preview: Preview? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> state = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("state", "state", reader)
                2 -> meta = metaAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("meta", "meta", reader)
                3 -> category = categoryAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("category", "category", reader)
                4 -> stories = listOfStoryAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("stories", "stories", reader)
                5 -> preview = previewAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("preview", "preview", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, nested objects included, so unknown keys
                    // never break parsing.
                    reader.skipValue()
                    continue
                }
            }
        }
        reader.endObject()
        // Absent properties are checked in declaration order, so when several are missing the
        // error names the first of them.
        return Feed(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            state = state ?: throw Util.missingProperty("state", "state", reader),
            meta = meta ?: throw Util.missingProperty("meta", "meta", reader),
            category = category ?: throw Util.missingProperty("category", "category", reader),
            stories = stories ?: throw Util.missingProperty("stories", "stories", reader),
            preview = preview ?: throw Util.missingProperty("preview", "preview", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Feed?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("state")
        stringAdapter.toJson(writer, value_.state)
        writer.name("meta")
        metaAdapter.toJson(writer, value_.meta)
        writer.name("category")
        categoryAdapter.toJson(writer, value_.category)
        writer.name("stories")
        listOfStoryAdapter.toJson(writer, value_.stories)
        writer.name("preview")
        previewAdapter.toJson(writer, value_.preview)
        writer.endObject()
    }
}
