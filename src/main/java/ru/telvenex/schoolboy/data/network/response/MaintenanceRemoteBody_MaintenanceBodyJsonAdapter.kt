/*
 * Converts the inner maintenance object between JSON and MaintenanceBody, with one shared adapter
 * per value type: Boolean for the flag, nullable Long for both timestamps and nullable String for
 * the three optional texts. fromJson keeps each field in a nullable local while it reads the keys
 * in any order, so optional keys that are absent end up null. Only show_maintenance is required,
 * and that check runs after endObject. toJson writes the six keys in a fixed order and passes null
 * values on to the nullable adapters.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MaintenanceRemoteBody_MaintenanceBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MaintenanceRemoteBody.MaintenanceBody>() {
    /**
     * Indexes 0 to 5 follow this order and must match the when branches in fromJson. Reordering
     * one without the other would assign values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("show_maintenance",
          "start_time", "end_time", "optional_subtitle", "optional_button_link",
          "optional_button_name")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "show_maintenance")

    /**
     * javaObjectType asks for the boxed Long so the adapter can return null. This single instance
     * serves both start_time and end_time.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "start_time")

    /**
     * One nullable String adapter is shared by the subtitle, the button link and the button name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "optional_subtitle")

    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("MaintenanceRemoteBody.MaintenanceBody").append(')')
    }

    override fun fromJson(reader: JsonReader): MaintenanceRemoteBody.MaintenanceBody {
        // The local is Boolean? so that a missing key can be detected, even though the model field
        // is non-null.
        var show_maintenance: Boolean? = null
        var start_time: Long? = null
        var end_time: Long? = null
        var optional_subtitle: String? = null
        var optional_button_link: String? = null
        var optional_button_name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    show_maintenance = booleanAdapter.fromJson(reader)
                    // An explicit null for the flag fails immediately, whereas an explicit null
                    // for a timestamp or a string is simply stored.
                    if (show_maintenance == null) {
                        throw Util.unexpectedNull("show_maintenance", "show_maintenance", reader)
                    }
                }
                1 -> {
                    start_time = nullableLongAdapter.fromJson(reader)
                }
                2 -> end_time = nullableLongAdapter.fromJson(reader)
                3 -> optional_subtitle = nullableStringAdapter.fromJson(reader)
                4 -> optional_button_link = nullableStringAdapter.fromJson(reader)
                5 -> optional_button_name = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Extra fields from the server are skipped, so they do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"show_maintenance": true} alone yields a body with true and five nulls,
        // while {} throws missingProperty for show_maintenance.
        return MaintenanceRemoteBody.MaintenanceBody(
            show_maintenance = show_maintenance ?: throw Util.missingProperty(
                "show_maintenance", "show_maintenance", reader),
            start_time = start_time,
            end_time = end_time,
            optional_subtitle = optional_subtitle,
            optional_button_link = optional_button_link,
            optional_button_name = optional_button_name
        )
    }

    /**
     * A null root value throws rather than writing JSON null; nullSafe() is the way to allow it.
     */
    override fun toJson(writer: JsonWriter, value_: MaintenanceRemoteBody.MaintenanceBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("show_maintenance")
        booleanAdapter.toJson(writer, value_.show_maintenance)
        writer.name("start_time")
        nullableLongAdapter.toJson(writer, value_.start_time)
        writer.name("end_time")
        nullableLongAdapter.toJson(writer, value_.end_time)
        writer.name("optional_subtitle")
        nullableStringAdapter.toJson(writer, value_.optional_subtitle)
        writer.name("optional_button_link")
        nullableStringAdapter.toJson(writer, value_.optional_button_link)
        writer.name("optional_button_name")
        nullableStringAdapter.toJson(writer, value_.optional_button_name)
        writer.endObject()
    }
}
