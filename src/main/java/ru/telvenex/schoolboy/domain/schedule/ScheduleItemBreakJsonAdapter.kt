/*
 * Reads and writes a ScheduleItemBreak as a JSON object with "text" and "datetime" fields, handing
 * the string and Period values to adapters taken from the given Moshi. fromJson never reads a
 * "type" field, because the constructor fixes the type to BREAK. toJson writes only the two
 * fields.
 */
package ru.telvenex.schoolboy.domain.schedule

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.telvenex.schoolboy.domain.Period

class ScheduleItemBreakJsonAdapter(moshi: Moshi) : JsonAdapter<ScheduleItemBreak>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text", "datetime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, setOf<Annotation>(), "text")

    private val periodAdapter: JsonAdapter<Period> = moshi.adapter<Period>(Period::class.java, setOf<Annotation>(), "period")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ScheduleItemBreak" + ")"
    }

    override fun fromJson(reader: JsonReader): ScheduleItemBreak {
        reader.beginObject()
        var text: String? = null
        var period: Period? = null
        while (reader.hasNext()) {
            // selectName returns the index into options: 0 for text, 1 for datetime, and -1 for
            // any other name such as "type", which is skipped together with its value.
            when (reader.selectName(options)) {
                // A value that is present but JSON null fails at once; an absent field is caught
                // after the loop.
                0 -> text = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("text", "text", reader)
                1 -> period = periodAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("period", "datetime", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A name seen twice keeps its last value, and a missing one throws with both its Kotlin
        // and JSON names.
        return ScheduleItemBreak(
            text = text ?: throw Util.missingProperty("text", "text", reader),
            period = period ?: throw Util.missingProperty("period", "datetime", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ScheduleItemBreak?) {
        if (value_ == null) {
            // Null values are rejected here; wrapping with nullSafe lets them be written as JSON
            // null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // No "type" field is written here, so any polymorphic label has to be added by an
        // enclosing factory.
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("datetime")
        periodAdapter.toJson(writer, value_.period)
        writer.endObject()
    }
}
