/*
 * Converts Story to and from JSON through Moshi's streaming reader and writer. It looks up one
 * delegate adapter per property type from the supplied Moshi instance. fromJson reads the object
 * in a single pass, storing each recognised value in a nullable local. After the object closes it
 * requires all four values and builds the Story. toJson emits id, viewed, background and widgets
 * in that fixed order. Nested Background and Widget values are handled by whatever adapters Moshi
 * supplies for those types.
 */
package ru.telvenex.schoolboy.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Story>() {
    /**
     * Position in this table is the selectName result: id 0, viewed 1, background 2, widgets 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "viewed", "background",
        "widgets")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
        "id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
        emptySet(), "viewed")

    private val backgroundAdapter: JsonAdapter<Background> = moshi.adapter<Background>(Background::class.java, emptySet(), "background")

    /**
     * The parameterized List<Widget> type makes Moshi decode each array element with its Widget
     * adapter.
     */
    private val listOfWidgetAdapter: JsonAdapter<List<Widget>> =
        moshi.adapter<List<Widget>>(Types.newParameterizedType(List::class.java, Widget::class.java),
            emptySet(), "widgets")

    public override fun toString(): String {
        // Capacity 27 matches the result exactly: 21 for the prefix, 5 for "Story" and 1 for ")".
        val sb = StringBuilder(27)
        sb.append("GeneratedJsonAdapter(").append("Story").append(')')
        return sb.toString()
    }

    public override fun fromJson(reader: JsonReader): Story {
        // Nullable locals record whether a key was seen, so absence can be reported after parsing
        // instead of mid-stream.
        var id: Int? = null
        var viewed: Boolean? = null
        var background: Background? = null
        var widgets: List<Widget>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped with their values, whatever nested structure
            // those values hold. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails at once with unexpectedNull, unlike an absent
                    // key.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                1 -> {
                    viewed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("viewed",
                            "viewed", reader)
                }
                2 -> {
                    background =
                        backgroundAdapter.fromJson(reader) ?: throw Util.unexpectedNull("background",
                                "background", reader)
                }
                3 -> {
                    widgets = listOfWidgetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widgets",
                            "widgets", reader)
                }
            }
        }
        reader.endObject()
        // Every property must be present. For example, an object without "widgets" parses to the
        // end, then fails with missingProperty for widgets.
        return Story(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            viewed = viewed ?: throw Util.missingProperty("viewed", "viewed", reader),
            background = background ?: throw Util.missingProperty("background", "background", reader),
            widgets = widgets ?: throw Util.missingProperty("widgets", "widgets", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Story?) {
        // Null input is rejected instead of written as JSON null; nullSafe() provides that
        // behaviour.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("viewed")
        booleanAdapter.toJson(writer, value_.viewed)
        writer.name("background")
        backgroundAdapter.toJson(writer, value_.background)
        writer.name("widgets")
        listOfWidgetAdapter.toJson(writer, value_.widgets)
        writer.endObject()
    }
}
