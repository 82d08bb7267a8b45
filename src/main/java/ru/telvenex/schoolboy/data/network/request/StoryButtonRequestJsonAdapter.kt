/*
 * Maps StoryButtonRequest to a JSON object with the keys story_group, story_slide and button, all
 * handled by one shared Int adapter. fromJson accepts the keys in any order, keeps the last value
 * for a repeated key and ignores unknown keys. Once the object closes it builds the request,
 * throwing if any of the three is missing. toJson needs a non-null value and emits the keys in
 * declaration order.
 */
package ru.telvenex.schoolboy.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StoryButtonRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StoryButtonRequest>() {
    /**
     * The indices 0, 1 and 2 returned by selectName follow this order and must match the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("story_group",
            "story_slide", "button")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "story_group")

    /**
     * 40 equals 21 prefix characters plus 18 for the class name plus the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("StoryButtonRequest").append(')') }

    override fun fromJson(reader: JsonReader): StoryButtonRequest {
        var story_group: Int? = null
        var story_slide: Int? = null
        var button: Int? = null
        // This throws unless the reader is at the start of an object, so the payload must be an
        // object, not an array or a number.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    story_group = this.intAdapter.fromJson(reader)
                    if (story_group == null) {
                        throw Util.unexpectedNull("story_group", "story_group", reader)
                    }
                }
                1 -> {
                    story_slide = this.intAdapter.fromJson(reader)
                    if (story_slide == null) {
                        throw Util.unexpectedNull("story_slide", "story_slide", reader)
                    }
                }
                2 -> {
                    button = this.intAdapter.fromJson(reader)
                    if (button == null) {
                        throw Util.unexpectedNull("button", "button", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closing the object leaves the reader just past it, so an enclosing adapter can keep
        // reading.
        reader.endObject()
        return StoryButtonRequest(
                story_group = story_group ?: throw Util.missingProperty("story_group", "story_group", reader),
                story_slide = story_slide ?: throw Util.missingProperty("story_slide", "story_slide", reader),
                button = button ?: throw Util.missingProperty("button", "button", reader)
            )
    }

    override fun toJson(writer: JsonWriter, value_: StoryButtonRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("story_group")
        this.intAdapter.toJson(writer, value_.story_group)
        writer.name("story_slide")
        this.intAdapter.toJson(writer, value_.story_slide)
        writer.name("button")
        this.intAdapter.toJson(writer, value_.button)
        writer.endObject()
    }
}
