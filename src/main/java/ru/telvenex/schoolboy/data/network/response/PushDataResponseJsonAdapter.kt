/*
 * Reads and writes the push payload object with keys title, body, type, id and userId through
 * Moshi's streaming reader and writer. One string adapter and one boxed-int adapter are fetched
 * from the Moshi instance at construction and reused. fromJson collects each key into a local and
 * skips unknown keys, building PushDataResponse only after the object closes, while toJson writes
 * all five keys in a fixed order.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PushDataResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PushDataResponse>() {

    /**
     * The index of each name here is what selectName returns and what the when in fromJson matches
     * on, so reordering these names requires renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "body", "type", "id", "userId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Uses the boxed Integer type, so id and userId may end up null, unlike the three string
     * fields, which reject null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("PushDataResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): PushDataResponse {
        // Locals start null to mean the key has not been seen yet; a repeated key simply
        // overwrites the earlier value.
        var title: String? = null
        var body: String? = null
        var type: String? = null
        var id: Int? = null
        var userId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                1 ->
                    body = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("body", "body", reader)
                2 ->
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                3 ->
                    id = nullableIntAdapter.fromJson(reader)
                4 ->
                    userId = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so it is skipped before its
                    // value; for example, an extra "sound":"x" key is dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required strings that never appeared fail here through missingProperty, whereas an
        // explicit JSON null already failed inside the loop; absent id or userId stay null.
        return PushDataResponse(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            body = body ?: throw Util.missingProperty("body", "body", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            id = id,
            userId = userId
        )
    }

    override fun toJson(writer: JsonWriter, value_: PushDataResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("body")
        stringAdapter.toJson(writer, value_.body)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("userId")
        nullableIntAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }
}
