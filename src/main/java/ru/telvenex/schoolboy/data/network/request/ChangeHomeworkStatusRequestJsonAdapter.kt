/*
 * Converts ChangeHomeworkStatusRequest to and from a JSON object with the keys homeworkId,
 * completed and note. Reading collects each known key into a local variable and skips any other
 * key. It builds the request only once the object closes, so key order in the input does not
 * matter. homeworkId and completed are required and non-null, while note may be absent or null.
 * Writing emits the three keys in the same fixed order every time.
 */
package ru.telvenex.schoolboy.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChangeHomeworkStatusRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChangeHomeworkStatusRequest>() {

    /**
     * The key order here fixes the indexes that selectName returns: 0 is homeworkId, 1 is
     * completed, 2 is note, and -1 is any other key.
     */
    private val options = JsonReader.Options.of(
        "homeworkId",
        "completed",
        "note"
    )

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "homeworkId"
    )

    private val booleanAdapter = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "completed"
    )

    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "note"
    )

    override fun toString(): String {
        // The capacity of 49 is the exact length of the result: 21 characters of prefix, 27 for
        // the class name and one closing parenthesis.
        return buildString(
            49
        ) {
            append(
                "GeneratedJsonAdapter("
            )
            append(
                "ChangeHomeworkStatusRequest"
            )
            append(
                ')'
            )
        }
    }

    override fun fromJson(reader: JsonReader): ChangeHomeworkStatusRequest {
        var homeworkId: String? = null
        var completed: Boolean? = null
        var note: String? = null

        reader.beginObject()

        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> homeworkId =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "homeworkId",
                            "homeworkId",
                            reader
                        )

                1 -> completed =
                    booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "completed",
                            "completed",
                            reader
                        )

                // There is no null check here, so a JSON null and an absent note both leave note
                // as null.
                2 -> note =
                    nullableStringAdapter.fromJson(
                        reader
                    )

                -1 -> {
                    // Unknown keys are dropped by skipping both the name and the value, which
                    // keeps the reader positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // A required field that is still null here never appeared in the input, so it raises a
        // missing-property error rather than the unexpected-null error used above.
        return ChangeHomeworkStatusRequest(
            homeworkId = homeworkId
                ?: throw Util.missingProperty(
                    "homeworkId",
                    "homeworkId",
                    reader
                ),
            completed = completed
                ?: throw Util.missingProperty(
                    "completed",
                    "completed",
                    reader
                ),
            note = note
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ChangeHomeworkStatusRequest?
    ) {
        // Writing a null request is rejected; nullable values need a nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()

        writer.name("homeworkId")

        stringAdapter.toJson(
            writer,
            value.homeworkId
        )

        writer.name("completed")

        booleanAdapter.toJson(
            writer,
            value.completed
        )

        writer.name("note")

        nullableStringAdapter.toJson(
            writer,
            value.note
        )

        writer.endObject()
    }
}
