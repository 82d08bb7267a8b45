/*
 * Converts StoryStatePollRequest to and from a JSON object with three integer keys. fromJson reads
 * the keys in any order into nullable locals, matching them against a shared options table, and
 * builds the request only after the object is closed. toJson writes the keys in a fixed order
 * through the same int adapter. In both directions the value and every field must be non-null.
 */
package ru.telvenex.schoolboy.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StoryStatePollRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StoryStatePollRequest>() {
    /**
     * The order here sets the branch numbers in fromJson: 0 is story_group, 1 is story_slide and 2
     * is quiz_option.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("story_group", "story_slide", "quiz_option")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "story_group")

    override fun toString(): String = "GeneratedJsonAdapter(StoryStatePollRequest)"

    override fun fromJson(reader: JsonReader): StoryStatePollRequest {
        reader.beginObject()
        var story_group: Int? = null
        var story_slide: Int? = null
        var quiz_option: Int? = null
        while (reader.hasNext()) {
            // An unknown key gives -1, and its name and value are skipped, so extra fields in the
            // input are ignored. A repeated key overwrites the earlier value.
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
                2 ->
                    quiz_option = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "quiz_option",
                        "quiz_option",
                        reader
                    )
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and throws here. For example,
        // {"story_group":1,"story_slide":2} fails on quiz_option. An explicit JSON null fails
        // earlier, inside the loop.
        return StoryStatePollRequest(
            story_group = story_group ?: throw Util.missingProperty(
                "story_group",
                "story_group",
                reader
            ),
            story_slide = story_slide ?: throw Util.missingProperty(
                "story_slide",
                "story_slide",
                reader
            ),
            quiz_option = quiz_option ?: throw Util.missingProperty(
                "quiz_option",
                "quiz_option",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: StoryStatePollRequest?) {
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
        writer.name("quiz_option")
        intAdapter.toJson(writer, value_.quiz_option)
        writer.endObject()
    }
}
