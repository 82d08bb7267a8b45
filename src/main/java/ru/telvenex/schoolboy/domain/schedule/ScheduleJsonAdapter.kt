/*
 * Converts a Schedule to and from a JSON object with the keys "period" and "scheduleItems",
 * passing each value to an adapter obtained from Moshi. Reading collects both fields, skips
 * unknown keys, and builds the Schedule only once the object is closed. Writing emits both keys in
 * fixed order.
 */
package ru.telvenex.schoolboy.domain.schedule

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import ru.telvenex.schoolboy.domain.Period

class ScheduleJsonAdapter(moshi: Moshi) : JsonAdapter<Schedule>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("period", "scheduleItems")

    private val periodAdapter: JsonAdapter<Period> =
        moshi.adapter<Period>(Period::class.java, emptySet(), "period")

    private val listOfScheduleItemAdapter: JsonAdapter<List<ScheduleItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ScheduleItem::class.java),
            emptySet(), "items")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Schedule").append(')')
    }

    override fun fromJson(reader: JsonReader): Schedule {
        var period: Period? = null
        var items: List<ScheduleItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for "period", 1 for "scheduleItems" and -1 for any other key; a
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 ->
                    period = periodAdapter.fromJson(reader) ?: throw Util.unexpectedNull("period",
                            "period", reader)
                1 ->
                    items = listOfScheduleItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items",
                            "scheduleItems", reader)
                -1 -> {
                    // On -1 the name has not been consumed yet, so both the name and its value
                    // must be skipped to keep the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared fails here with missingProperty, while an explicit JSON null
        // has already failed above with unexpectedNull.
        return Schedule(period ?: throw Util.missingProperty("period", "period",
                reader), items ?: throw Util.missingProperty("items", "scheduleItems",
                reader))
    }

    override fun toJson(writer: JsonWriter, value_: Schedule?) {
        // Null values are rejected; callers wrap this adapter in nullSafe() to allow them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("period")
        periodAdapter.toJson(writer, value_.period)
        writer.name("scheduleItems")
        listOfScheduleItemAdapter.toJson(writer, value_.items)
        writer.endObject()
    }
}
