/*
 * Converts DeletedEventStatusResponse to and from a JSON object with the keys "deleted" and
 * "lessonId". It uses Boolean and String adapters that are built once in the constructor. fromJson
 * walks the object's keys, stores each known value and skips unknown keys. It builds the data
 * class only after endObject, and only once both fields have been seen. toJson writes the same two
 * keys, "deleted" first and then "lessonId".
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeletedEventStatusResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeletedEventStatusResponse>() {

    /**
     * Index order matters: selectName returns 0 for "deleted" and 1 for "lessonId", which match
     * the branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deleted", "lessonId")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "deleted")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "idEvent")

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("DeletedEventStatusResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): DeletedEventStatusResponse {
        var deleted: Boolean? = null
        var idEvent: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but holds JSON null fails here at once with
                // unexpectedNull, while a missing key fails later in the constructor call with
                // missingProperty.
                0 -> {
                    deleted = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deleted", "deleted", reader)
                }
                1 -> {
                    idEvent = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("idEvent", "lessonId", reader)
                }
                -1 -> {
                    // An unknown key returns -1, and both its name and its value must be skipped
                    // so the reader stays lined up on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return DeletedEventStatusResponse(
            deleted = deleted
                ?: throw Util.missingProperty("deleted", "deleted", reader),
            idEvent = idEvent
                ?: throw Util.missingProperty("idEvent", "lessonId", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeletedEventStatusResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("deleted")
        booleanAdapter.toJson(writer, value_.deleted)

        writer.name("lessonId")
        stringAdapter.toJson(writer, value_.idEvent)

        writer.endObject()
    }

}
