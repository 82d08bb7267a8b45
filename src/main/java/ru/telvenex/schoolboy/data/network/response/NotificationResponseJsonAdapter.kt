/*
 * Converts a notification JSON object to and from NotificationResponse with Moshi. The constructor
 * gets one adapter per value type from the Moshi instance, and both directions reuse them.
 * fromJson matches keys against a fixed option list, gathers values into locals, and builds the
 * object once the JSON object closes; toJson writes the same seven keys back. The JSON key
 * "payload" feeds the notificationInfo property. The keys id, payload, viewed and type are
 * required, while the three timestamps may be absent or null.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.telvenex.schoolboy.data.network.model.NotificationInfo

internal class NotificationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationResponse>() {

    /**
     * The key order here fixes the index selectName returns, and each when branch in fromJson
     * relies on it, so reordering one side without the other sends values to the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "payload", "viewed", "updatedAt",
            "createdAt", "deletedAt", "type")

    /**
     * One adapter serves both the id and type keys.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val notificationInfoAdapter: JsonAdapter<NotificationInfo> =
            moshi.adapter(NotificationInfo::class.java, emptySet(), "notificationInfo")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "viewed")

    /**
     * The boxed Long type lets a JSON null timestamp be read as null; updatedAt, createdAt and
     * deletedAt all share it.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "updatedAt")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("NotificationResponse").append(')')
    }

    /**
     * Each key seen overwrites its local, so a repeated key keeps its last value, e.g.
     * {"id":"a","id":"b"} yields id "b".
     */
    override fun fromJson(reader: JsonReader): NotificationResponse {
        var id: String? = null
        var notificationInfo: NotificationInfo? = null
        var viewed: Boolean? = null
        var updatedAt: Long? = null
        var createdAt: Long? = null
        var deletedAt: Long? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required value that is present but null fails here, and the error names both
                // the property and its JSON key.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> notificationInfo = notificationInfoAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("notificationInfo", "payload", reader)
                2 -> viewed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("viewed",
                        "viewed", reader)
                // Timestamps accept null and are not checked again before construction.
                3 -> updatedAt = nullableLongAdapter.fromJson(reader)
                4 -> createdAt = nullableLongAdapter.fromJson(reader)
                5 -> deletedAt = nullableLongAdapter.fromJson(reader)
                6 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array, so
                    // the next hasNext sees the following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared is reported here as missing, which is separate from
        // the explicit-null error raised inside the loop; an absent timestamp simply stays null.
        return NotificationResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            notificationInfo = notificationInfo ?: throw Util.missingProperty("notificationInfo",
                    "payload", reader),
            viewed = viewed ?: throw Util.missingProperty("viewed", "viewed", reader),
            updatedAt = updatedAt,
            createdAt = createdAt,
            deletedAt = deletedAt,
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NotificationResponse?) {
        // This adapter writes only non-null values; to allow null, callers must wrap it with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written in a fixed order, including null timestamps, so whether those nulls
        // appear depends on the writer's null-serialization setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("payload")
        notificationInfoAdapter.toJson(writer, value.notificationInfo)
        writer.name("viewed")
        booleanAdapter.toJson(writer, value.viewed)
        writer.name("updatedAt")
        nullableLongAdapter.toJson(writer, value.updatedAt)
        writer.name("createdAt")
        nullableLongAdapter.toJson(writer, value.createdAt)
        writer.name("deletedAt")
        nullableLongAdapter.toJson(writer, value.deletedAt)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
