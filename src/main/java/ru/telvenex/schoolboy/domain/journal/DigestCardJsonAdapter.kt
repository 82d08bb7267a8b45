/*
 * Turns a JSON object into one of the two DigestCard subclasses and back. fromJson first reads the
 * five known keys as raw strings or nulls without checking any of them. It then picks the subclass
 * from type and demands only the keys that subclass needs. toJson writes type and the subclass
 * fields first, then title and image. The Moshi argument is accepted but not used, so this adapter
 * asks Moshi for no other adapters.
 */
package ru.telvenex.schoolboy.domain.journal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes a DigestCard by its "type" field; an unknown type fails the read.
 */
@Suppress("UNUSED_PARAMETER")
class DigestCardJsonAdapter(moshi: Moshi) : JsonAdapter<DigestCard>() {

    private val options = JsonReader.Options.of("type", "title", "image", "description", "motivation")

    override fun fromJson(reader: JsonReader): DigestCard {
        val values = arrayOfNulls<String>(options.strings().size)
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            if (index == -1) {
                reader.skipName()
                reader.skipValue()
            } else {
                // Null is kept for now, so "motivation": null reads as no motivation; an object or
                // array value fails in nextString.
                values[index] = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else reader.nextString()
            }
        }
        reader.endObject()
        fun required(index: Int) = values[index]
            ?: throw JsonDataException("Required value '${options.strings()[index]}' missing at ${reader.path}")
        // type is read wherever it appears in the object, e.g.
        // {"title":"T","image":"I","description":"D","type":"INFORMATION"} gives
        // DigestCardInformation(T, I, D), and any motivation is ignored for that type.
        return when (val type = required(0)) {
            TYPE_INFORMATION -> DigestCardInformation(required(1), required(2), required(3))
            // For MOTIVATION a missing or null motivation gives null, while title, image and
            // description are still required.
            TYPE_MOTIVATION -> DigestCardMotivation(required(1), required(2), required(3), values[4])
            else -> throw JsonDataException("Unknown digest card type '$type' at ${reader.path}")
        }
    }

    override fun toJson(writer: JsonWriter, value_: DigestCard?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        when (value_) {
            is DigestCardInformation -> {
                writer.name("type").value(TYPE_INFORMATION)
                writer.name("description").value(value_.description)
            }
            is DigestCardMotivation -> {
                writer.name("type").value(TYPE_MOTIVATION)
                writer.name("description").value(value_.description)
                writer.name("motivation").value(value_.motivation)
            }
        }
        writer.name("title").value(value_.title)
        writer.name("image").value(value_.image)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DigestCard)"

    private companion object {
        const val TYPE_INFORMATION = "INFORMATION"
        const val TYPE_MOTIVATION = "MOTIVATION"
    }
}
