/*
 * Converts Comment values to and from a JSON object with two optional keys, "comment" and
 * "teacher". Each value is handed to an adapter taken from the Moshi instance passed to the
 * constructor. Reading matches each key against a prebuilt options table, skips unknown keys and
 * leaves absent keys null. Writing passes both fields to their adapters in a fixed order.
 */
package ru.telvenex.schoolboy.domain.performance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import ru.telvenex.schoolboy.domain.lesson.Teacher

class CommentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Comment>() {
    /**
     * The position of each name here is the index selectName returns in fromJson, so reordering
     * the entries would swap which field gets which value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "comment",
        "teacher",
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "comment")

    private val nullableTeacherAdapter: JsonAdapter<Teacher?> = moshi.adapter(Teacher::class.java,
        emptySet(), "teacher")

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Comment").append(')')
    }

    override fun fromJson(reader: JsonReader): Comment {
        var comment: String? = null
        var teacher: Teacher? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null or an absent key leaves comment null without error, unlike
                // the required fields in the other adapters.
                0 -> comment = nullableStringAdapter.fromJson(reader)
                1 -> teacher = nullableTeacherAdapter.fromJson(reader)
                -1 -> {
                    // An index of -1 means the name is not in options, and skipping both the name
                    // and its value keeps the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Comment(
            comment = comment,
            teacher = teacher,
        )
    }

    override fun toJson(writer: JsonWriter, value_: Comment?) {
        if (value_ == null) {
            // Only a null top-level Comment is rejected here, and callers that need to write null
            // must wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("comment")
        nullableStringAdapter.toJson(writer, value_.comment)
        writer.name("teacher")
        nullableTeacherAdapter.toJson(writer, value_.teacher)
        writer.endObject()
    }
}
