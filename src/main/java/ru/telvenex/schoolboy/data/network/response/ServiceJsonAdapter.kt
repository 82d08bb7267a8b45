/*
 * Converts Service objects to and from JSON by walking a Moshi JsonReader or JsonWriter directly.
 * Adapters for String, nullable String, primitive Int and Destination are fetched once from the
 * Moshi instance at construction and reused. fromJson fills one local per key in whatever order
 * the keys arrive, then checks the required fields after the object ends. toJson emits all eight
 * keys in declaration order, using the snake_case name for backgroundColor.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ServiceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Service>() {

    /**
     * Positions 0 to 7 are the selectName results matched in fromJson; background_color is the
     * only JSON name that differs from its property name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cover", "destination",
        "id", "position", "title", "type", "background_color", "description"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "cover")

    private val nullableDestinationAdapter: JsonAdapter<Destination?> =
        moshi.adapter(Destination::class.java, emptySet(), "destination")

    /**
     * Uses the primitive int type, matching the non-null position property; javaPrimitiveType is
     * non-null for Int, so the !! cannot fail.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "position")

    /**
     * Shared by background_color and description; a JSON null or an absent key leaves either
     * property null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "backgroundColor")

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Service").append(')')
    }

    override fun fromJson(reader: JsonReader): Service {
        var cover: String? = null
        var destination: Destination? = null
        var id: String? = null
        var position: Int? = null
        var title: String? = null
        var type: String? = null
        var backgroundColor: String? = null
        var description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, {"id":"a","cover":"c","position":2,"title":"t","type":"x","extra":1}
            // yields indices 2, 0, 3, 4, 5 and -1, so extra is skipped and the three nullable
            // fields stay null.
            when (reader.selectName(options)) {
                0 ->
                    cover = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cover", "cover", reader)
                1 ->
                    destination = nullableDestinationAdapter.fromJson(reader)
                2 ->
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                3 ->
                    position = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("position", "position", reader)
                4 ->
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                5 ->
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                6 ->
                    backgroundColor = nullableStringAdapter.fromJson(reader)
                7 ->
                    description = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName does not consume an unmatched name, so skipName moves past it
                    // before skipValue drops its value, leaving the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required keys raise missingProperty with the field name and reader path;
        // explicit nulls were already rejected by unexpectedNull inside the loop.
        return Service(
            cover = cover ?: throw Util.missingProperty("cover", "cover", reader),
            destination = destination,
            id = id ?: throw Util.missingProperty("id", "id", reader),
            position = position ?: throw Util.missingProperty("position", "position", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            backgroundColor = backgroundColor,
            description = description
        )
    }

    override fun toJson(writer: JsonWriter, value_: Service?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Nullable values are still handed to their adapters, so whether a null destination,
        // backgroundColor or description appears in the output depends on the writer's null
        // handling.
        writer.beginObject()
        writer.name("cover")
        stringAdapter.toJson(writer, value_.cover)
        writer.name("destination")
        nullableDestinationAdapter.toJson(writer, value_.destination)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("position")
        intAdapter.toJson(writer, value_.position)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("background_color")
        nullableStringAdapter.toJson(writer, value_.backgroundColor)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }
}
