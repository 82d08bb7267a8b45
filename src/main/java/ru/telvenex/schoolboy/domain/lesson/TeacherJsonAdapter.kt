/*
 * Moshi's JSON adapter for Teacher. fromJson requires only id, as a non-null string. firstName,
 * lastName, middleName and profileImage may be absent or null and then stay null, and unknown keys
 * are skipped. Values wait in locals until the object closes, so key order does not matter and a
 * repeated key keeps its last value. toJson writes all five keys in a fixed order.
 */
package ru.telvenex.schoolboy.domain.lesson

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TeacherJsonAdapter(moshi: Moshi) : JsonAdapter<Teacher>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "firstName", "lastName", "middleName", "profileImage")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java)

    /**
     * This is the same String adapter, typed to allow null, so a JSON null reads as null instead
     * of failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java)

    override fun fromJson(reader: JsonReader): Teacher {
        var id: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var middleName: String? = null
        var profileImage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> firstName = nullableStringAdapter.fromJson(reader)
                2 -> lastName = nullableStringAdapter.fromJson(reader)
                3 -> middleName = nullableStringAdapter.fromJson(reader)
                4 -> profileImage = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing id fails only here; missing names stay null, which makes fullName null when
        // lastName and firstName are both null.
        return Teacher(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            firstName = firstName,
            lastName = lastName,
            middleName = middleName,
            profileImage = profileImage
        )
    }

    override fun toJson(writer: JsonWriter, value_: Teacher?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id").value(value_.id)
        // Null names and a null image are passed to value(String?) as null, not as an empty
        // string.
        writer.name("firstName").value(value_.firstName)
        writer.name("lastName").value(value_.lastName)
        writer.name("middleName").value(value_.middleName)
        writer.name("profileImage").value(value_.profileImage)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Teacher)"
}
