/*
 * Reads and writes StudyClass as a JSON object with the keys id, title and classType. Key names
 * are matched through a prebuilt options table. Both strings go through one shared String adapter
 * and the type goes through a ClassType adapter, each taken from the Moshi instance passed in.
 * Reading rejects explicit nulls and missing keys, and writing rejects a null value.
 */
package ru.telvenex.schoolboy.domain.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class StudyClassJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StudyClass>() {
    /**
     * The order here fixes the indices selectName returns: 0 for id, 1 for title and 2 for
     * classType.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "classType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val classTypeAdapter: JsonAdapter<ClassType> =
            moshi.adapter(ClassType::class.java, emptySet(), "classType")

    public override fun toString(): String {
        val builder = StringBuilder(32).append("GeneratedJsonAdapter(").append("StudyClass")
        builder.append(')')
        return builder.toString()
    }

    public override fun fromJson(reader: JsonReader): StudyClass {
        var id: String? = null
        var title: String? = null
        var classType: ClassType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Any other key gives -1 and is skipped. A repeated key overwrites the earlier value,
            // so the last one wins.
            when (reader.selectName(this.options)) {
            0 -> id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
            1 -> title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                    "title", reader)
            2 -> classType = this.classTypeAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("classType", "classType", reader)
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, which raises a missing-property error
        // instead of building a partial StudyClass.
        var result = StudyClass(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            classType =
            classType ?: throw Util.missingProperty("classType", "classType", reader))
        return result
    }

    public override fun toJson(writer: JsonWriter, value_: StudyClass?) {
        // A null value throws here; wrapping the adapter with nullSafe lets null be written
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("classType")
        this.classTypeAdapter.toJson(writer, value_.classType)
        writer.endObject()
    }
}
