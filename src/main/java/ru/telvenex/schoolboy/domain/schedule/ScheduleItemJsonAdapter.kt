/*
 * Reads and writes a ScheduleItem as a JSON object with the keys "type", "text" and "datetime",
 * the last of which fills the period property. fromJson walks the object once, matches each key
 * against the options table by index and hands the value to the adapter cached for that property's
 * type, skipping unknown keys. All three values are required: an explicit JSON null throws as soon
 * as it is read, and a key that never appears throws after the object is closed. toJson writes the
 * same three keys in a fixed order.
 */
package ru.telvenex.schoolboy.domain.schedule

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import ru.telvenex.schoolboy.domain.Period

class ScheduleItemJsonAdapter(moshi: Moshi) : JsonAdapter<ScheduleItem>() {
    public override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ScheduleItem").append(')')
    }

    /**
     * The index of each name here is what the when branches in fromJson match on: 0 is type, 1 is
     * text and 2 is datetime, so reordering these strings changes which branch handles which key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "text", "datetime")

    private val scheduleItemTypeAdapter: JsonAdapter<ScheduleItemType?> =
        moshi.adapter<ScheduleItemType?>(ScheduleItemType::class.java, emptySet(), "type")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "text")

    private val periodAdapter: JsonAdapter<Period?> = moshi.adapter<Period?>(Period::class.java,
        emptySet(), "period")

    override fun fromJson(reader: JsonReader): ScheduleItem = reader.run {
        beginObject()
        var type: ScheduleItemType? = null
        var text: String? = null
        var period: Period? = null
        while (hasNext()) {
            when (selectName(options)) {
                0 -> type = scheduleItemTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)

                1 -> text = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("text", "text", reader)

                2 -> period = periodAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("period", "datetime", reader)

                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // The missing-key checks run only after endObject, so a key counts wherever it appears in
        // the object; for example {"text":"a","datetime":...} without "type" fails here, naming
        // the property type.
        return ScheduleItem(type ?: throw Util.missingProperty("type", "type", reader),
            text ?: throw Util.missingProperty("text", "text", reader),
            period ?: throw Util.missingProperty("period", "datetime", reader))
    }

    override fun toJson(writer: JsonWriter, value_: ScheduleItem?): Unit = writer.run {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        name("type")
        scheduleItemTypeAdapter.toJson(writer, value_.type)
        name("text")
        stringAdapter.toJson(writer, value_.text)
        name("datetime")
        periodAdapter.toJson(writer, value_.period)
        endObject()
    }


}
