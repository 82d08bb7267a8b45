/*
 * Converts StoryWatchedRequest to and from a JSON object holding the integer keys story_group and
 * story_slide. Reading collects each key into a nullable local during one pass over the object and
 * builds the request after endObject. Writing emits both keys in a fixed order.
 */
package ru.telvenex.schoolboy.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StoryWatchedRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StoryWatchedRequest>() {
    /**
     * A key's position in this table is the index that selectName returns, so 0 maps to
     * story_group and 1 to story_slide.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("story_group", "story_slide")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "story_group")

    override fun toString(): String = "GeneratedJsonAdapter(StoryWatchedRequest)"

    override fun fromJson(reader: JsonReader): StoryWatchedRequest {
        reader.beginObject()
        var story_group: Int? = null
        var story_slide: Int? = null
        while (reader.hasNext()) {
            // An unmatched key (-1) has its name and value skipped. A key given twice keeps the
            // last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->
                    story_group = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "story_group",
                        "story_group",
                        reader
                    )
                1 ->
                    story_slide = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "story_slide",
                        "story_slide",
                        reader
                    )
            }
        }
        reader.endObject()
        // An absent key throws here instead of taking a default, so {"story_group":3} fails on
        // story_slide even though story_group was read.
        return StoryWatchedRequest(
            story_group = story_group ?: throw Util.missingProperty(
                "story_group",
                "story_group",
                reader
            ),
            story_slide = story_slide ?: throw Util.missingProperty(
                "story_slide",
                "story_slide",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: StoryWatchedRequest?) {
        // A null value cannot be written directly; a caller that needs to write null must use the
        // nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("story_group")
        intAdapter.toJson(writer, value_.story_group)
        writer.name("story_slide")
        intAdapter.toJson(writer, value_.story_slide)
        writer.endObject()
    }
}
