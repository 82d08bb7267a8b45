/*
 * Converts DeletedCurrentEvent to and from a JSON object with the keys "eventId" and
 * "cancelEventOn", where the second key carries timeBegin. Both value adapters are fetched once
 * from the Moshi instance passed to the constructor, so that instance must be able to supply a
 * LocalDateTime adapter. fromJson accepts the keys in any order and builds the object only after
 * the whole JSON object is read. toJson always writes both keys in a fixed order.
 */
package ru.telvenex.schoolboy.domain.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.time.LocalDateTime

class DeletedCurrentEventJsonAdapter(moshi: Moshi) : JsonAdapter<DeletedCurrentEvent>() {

    /**
     * selectName returns the position of the key in this list: 0 for "eventId", 1 for
     * "cancelEventOn", and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("eventId", "cancelEventOn")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "eventId")

    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
        moshi.adapter(LocalDateTime::class.java, emptySet(), "timeBegin")

    override fun toString(): String =
        buildString(41) {
            append("GeneratedJsonAdapter(").append("DeletedCurrentEvent")
                .append(')')
        }

    /**
     * Values are collected into nullable locals, so key order does not matter, and a repeated key
     * overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): DeletedCurrentEvent {
        var eventId: String? = null

        var timeBegin: LocalDateTime? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }

                // A key that is present but holds JSON null fails here at once, while a key that
                // never appears is caught when the object is built.
                0 -> eventId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("eventId", "eventId", reader)

                1 -> timeBegin = localDateTimeAdapter.fromJson(
                    reader
                )
                    ?: throw Util.unexpectedNull("timeBegin", "cancelEventOn", reader)
            }
        }

        reader.endObject()

        return DeletedCurrentEvent(
            eventId = eventId ?: throw Util.missingProperty("eventId", "eventId", reader),
            timeBegin = timeBegin
                ?: throw Util.missingProperty("timeBegin", "cancelEventOn", reader)
        )
    }

    /**
     * A null value is rejected instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: DeletedCurrentEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("eventId")
        stringAdapter.toJson(writer, value_.eventId)

        writer.name("cancelEventOn")
        localDateTimeAdapter.toJson(writer, value_.timeBegin)

        writer.endObject()
    }
}
