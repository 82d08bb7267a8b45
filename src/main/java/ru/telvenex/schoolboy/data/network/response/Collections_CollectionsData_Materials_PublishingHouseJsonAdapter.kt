/*
 * Converts PublishingHouse values to and from JSON objects with Moshi, and the Materials adapter
 * uses it for its publishing_house member. id and name are required, and icon_url may be absent or
 * null. fromJson reads members in any order and builds the object after endObject. toJson writes
 * the three members back in the order id, name, icon_url.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Collections_CollectionsData_Materials_PublishingHouseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Collections.CollectionsData.Materials.PublishingHouse>() {
    /**
     * The indexes 0, 1 and 2 returned by selectName follow this order, and the when branches in
     * fromJson rely on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "icon_url")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "icon_url")

    /**
     * The capacity of 75 is 21 characters of prefix, 53 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(75) {
        append("GeneratedJsonAdapter(").append("Collections.CollectionsData.Materials.PublishingHouse").
        append(')')
    }

    override fun fromJson(reader: JsonReader): Collections.CollectionsData.Materials.PublishingHouse {
        var id: Int? = null
        var name: String? = null
        var iconUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for id or name fails immediately, while an absent one fails
                    // only after the object has been read.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                    reader)
                2 -> iconUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    // Names outside options are skipped together with their values.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are passed by position, in the order of the PublishingHouse constructor.
        return Collections.CollectionsData.Materials.PublishingHouse(
            id ?: throw Util.missingProperty("id", "id", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            iconUrl)
    }

    override fun toJson(writer: JsonWriter,
                        `value_`: Collections.CollectionsData.Materials.PublishingHouse?): Unit {
        if (`value_` == null) {
            // A null value is rejected, so a JSON null has to be written through a nullSafe()
            // wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, `value_`.id)
        writer.name("name")
        stringAdapter.toJson(writer, `value_`.name)
        writer.name("icon_url")
        nullableStringAdapter.toJson(writer, `value_`.icon_url)
        writer.endObject()
    }
}
