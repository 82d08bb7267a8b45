/*
 * Converts School to and from JSON. fromJson collects each known key into a nullable local and
 * skips unknown keys. It then builds School, throwing when id or type is missing or explicitly
 * null. toJson writes all six keys, mapping headName back to "head".
 */
package ru.telvenex.schoolboy.domain.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SchoolJsonAdapter(
    moshi: Moshi
) : JsonAdapter<School>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "head",
        "email", "type", "region")

    /**
     * This non-null adapter serves only id. The separate nullable adapter covers optional strings,
     * so the two differ in how they treat JSON null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    private val schoolTypeAdapter: JsonAdapter<SchoolType> = moshi.adapter(SchoolType::class.java,
        emptySet(), "type")

    override fun fromJson(reader: JsonReader): School {
        var id: String? = null
        var title: String? = null
        var headName: String? = null
        var email: String? = null
        var type: SchoolType? = null
        var region: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for id fails here, before the object ends.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                    "id", reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> headName = nullableStringAdapter.fromJson(reader)
                3 -> email = nullableStringAdapter.fromJson(reader)
                // SchoolType values come from the enum adapter Moshi supplies; a null type fails
                // at once.
                4 -> type = schoolTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)
                5 -> region = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null. Required fields then throw
        // missingProperty, and optional ones pass null through.
        return School(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title,
            headName = headName,
            email = email,
            type = type ?: throw Util.missingProperty("type", "type", reader),
            region = region
        )
    }

    override fun toJson(writer: JsonWriter, value_: School?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        // The Kotlin property headName is written under the JSON name "head", mirroring the
        // options list.
        writer.name("head")
        nullableStringAdapter.toJson(writer, value_.headName)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("type")
        schoolTypeAdapter.toJson(writer, value_.type)
        writer.name("region")
        nullableStringAdapter.toJson(writer, value_.region)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(28).apply {
            append("GeneratedJsonAdapter(").append("School").append(')')
        }.toString()
    }
}
