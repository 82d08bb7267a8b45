/*
 * Maps EventDeletedRequest to a JSON object in which the eventId property travels under the key
 * lessonId, while allEvent keeps its own name. fromJson gathers both values in any order and
 * ignores unknown keys. It requires both values to be present and non-null. toJson writes lessonId
 * and then allEvent.
 */
package ru.telvenex.schoolboy.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EventDeletedRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventDeletedRequest>() {

    /**
     * Index 0 is lessonId and index 1 is allEvent; selectName matches the JSON name, not the
     * property name.
     */
    private val options = JsonReader.Options.of(
        "lessonId",
        "allEvent"
    )

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "eventId"
    )

    private val booleanAdapter = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "allEvent"
    )

    override fun toString(): String =
        buildString(41) {
            append("GeneratedJsonAdapter(")
            append("EventDeletedRequest")
            append(')')
        }

    override fun fromJson(reader: JsonReader): EventDeletedRequest {
        var eventId: String? = null
        var allEvent: Boolean? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Error messages carry both names, eventId as the property and lessonId as the
                // JSON key, so a failure points to the key actually received.
                0 -> eventId =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "eventId",
                            "lessonId",
                            reader
                        )

                1 -> allEvent =
                    booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "allEvent",
                            "allEvent",
                            reader
                        )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // A body such as {"allEvent":true} reaches this point with eventId null and fails as a
        // missing lessonId.
        return EventDeletedRequest(
            eventId = eventId
                ?: throw Util.missingProperty(
                    "eventId",
                    "lessonId",
                    reader
                ),
            allEvent = allEvent
                ?: throw Util.missingProperty(
                    "allEvent",
                    "allEvent",
                    reader
                )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: EventDeletedRequest?
    ) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()

        // This key must stay lessonId to match what fromJson reads; otherwise, written requests
        // could not be read back.
        writer.name("lessonId")

        stringAdapter.toJson(
            writer,
            value.eventId
        )

        writer.name("allEvent")

        booleanAdapter.toJson(
            writer,
            value.allEvent
        )

        writer.endObject()
    }
}
