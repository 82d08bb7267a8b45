/*
 * Converts Materials values to and from JSON objects with snake_case keys using Moshi. fromJson
 * matches each member name against options, reads the value with one of the delegate adapters
 * fetched from Moshi at construction, and builds the object only after endObject so that absent
 * required members can be reported. toJson writes all eleven members in a fixed order through the
 * same delegates.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class Collections_CollectionsData_MaterialsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Collections.CollectionsData.Materials>() {
    /**
     * The position of each name is the index selectName returns, and the when branches in fromJson
     * depend on it, so reordering or inserting a name without renumbering those branches sends
     * values to the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "updated_at", "created_at",
        "description", "full_cover_url", "icon_url", "launch_url", "name", "rating", "publishing_house",
        "author")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * One nullable String adapter serves every optional text member: updated_at, created_at,
     * full_cover_url, icon_url and author.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "updated_at")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "description")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "rating")

    private val nullablePublishingHouseAdapter:
            JsonAdapter<Collections.CollectionsData.Materials.PublishingHouse?> =
        moshi.adapter(Collections.CollectionsData.Materials.PublishingHouse::class.java, emptySet(),
            "publishing_house")

    /**
     * The capacity of 59 is the exact length of the result: 21 characters of prefix, 37 for the
     * type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("Collections.CollectionsData.Materials").append(')')
    }

    override fun fromJson(reader: JsonReader): Collections.CollectionsData.Materials {
        var id: Int? = null
        var updatedAt: String? = null
        var createdAt: String? = null
        var description: String? = null
        var fullCoverUrl: String? = null
        var iconUrl: String? = null
        var launchUrl: String? = null
        var name: String? = null
        var rating: Double? = null
        var publishingHouse: Collections.CollectionsData.Materials.PublishingHouse? = null
        var author: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a name appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for a required member fails here and names both the
                    // property and its JSON key.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> updatedAt = nullableStringAdapter.fromJson(reader)
                2 -> createdAt = nullableStringAdapter.fromJson(reader)
                3 -> description = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("description", "description", reader)
                4 -> fullCoverUrl = nullableStringAdapter.fromJson(reader)
                5 -> iconUrl = nullableStringAdapter.fromJson(reader)
                6 -> launchUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("launch_url", "launch_url", reader)
                7 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                    reader)
                8 -> rating = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rating",
                    "rating", reader)
                9 -> publishingHouse = nullablePublishingHouseAdapter.fromJson(reader)
                10 -> author = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown name is dropped together with its whole value, including any
                    // nested array or object, so extra server fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required member that never appeared is reported only here, after endObject. The
        // arguments are passed by position, so their order must follow the Materials constructor.
        return Collections.CollectionsData.Materials(
            id ?: throw Util.missingProperty("id", "id", reader),
            updatedAt,
            createdAt,
            description ?: throw Util.missingProperty("description", "description", reader),
            fullCoverUrl,
            iconUrl,
            launchUrl ?: throw Util.missingProperty("launch_url", "launch_url", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            rating ?: throw Util.missingProperty("rating", "rating", reader),
            publishingHouse,
            author)
    }

    override fun toJson(writer: JsonWriter, `value_`: Collections.CollectionsData.Materials?): Unit {
        // A null Materials is rejected instead of being written as JSON null, and callers that
        // need null support wrap the adapter with nullSafe().
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, `value_`.id)
        writer.name("updated_at")
        nullableStringAdapter.toJson(writer, `value_`.updated_at)
        writer.name("created_at")
        nullableStringAdapter.toJson(writer, `value_`.created_at)
        writer.name("description")
        stringAdapter.toJson(writer, `value_`.description)
        writer.name("full_cover_url")
        nullableStringAdapter.toJson(writer, `value_`.full_cover_url)
        writer.name("icon_url")
        nullableStringAdapter.toJson(writer, `value_`.icon_url)
        writer.name("launch_url")
        stringAdapter.toJson(writer, `value_`.launch_url)
        writer.name("name")
        stringAdapter.toJson(writer, `value_`.name)
        writer.name("rating")
        doubleAdapter.toJson(writer, `value_`.rating)
        writer.name("publishing_house")
        nullablePublishingHouseAdapter.toJson(writer, `value_`.publishing_house)
        writer.name("author")
        nullableStringAdapter.toJson(writer, `value_`.author)
        writer.endObject()
    }
}
