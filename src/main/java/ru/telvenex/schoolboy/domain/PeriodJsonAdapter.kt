/*
 * Converts Period objects to and from JSON objects with the keys "begin" and "end", passing each
 * date-time value to a LocalDateTime adapter taken from the given Moshi instance. fromJson accepts
 * the keys in any order and skips unknown ones. It fails if either key is absent or holds null.
 * toJson always writes begin before end.
 */
package ru.telvenex.schoolboy.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.LocalDateTime

class PeriodJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Period>() {
    /**
     * The order of these names sets the indexes that selectName returns: 0 means begin and 1 means
     * end.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("begin", "end")

    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
        moshi.adapter(LocalDateTime::class.java, emptySet(), "begin")

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Period").append(')')
    }

    override fun fromJson(reader: JsonReader): Period {
        var begin: LocalDateTime? = null
        var end: LocalDateTime? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> begin = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("begin", "begin", reader)
                1 -> end = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end", "end", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run after endObject, so the full object has been consumed before a missing
        // key is reported.
        begin ?: throw Util.missingProperty("begin", "begin", reader)
        end ?: throw Util.missingProperty("end", "end", reader)
        return Period(begin, end)
    }

    override fun toJson(writer: JsonWriter, value_: Period?): Unit = writer.run {
        // A null Period is rejected here, so callers that may pass null must use the nullSafe
        // wrapper.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        beginObject()
        name("begin")
        localDateTimeAdapter.toJson(writer, value_.begin)
        name("end")
        localDateTimeAdapter.toJson(writer, value_.end)
        endObject()
    }
}
