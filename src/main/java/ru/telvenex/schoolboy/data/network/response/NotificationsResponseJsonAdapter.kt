/*
 * Reads and writes NotificationsResponse JSON, handing each list element to the notification
 * adapter that Moshi resolves for the parameterized List type. fromJson walks the object's keys,
 * keeps the last value seen for each, skips unknown keys, and builds the response once the object
 * closes. toJson writes both keys back in a fixed order. Only count is mandatory.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ru.telvenex.schoolboy.data.network.model.Count

internal class NotificationsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationsResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("notifications", "count")

    /**
     * Built from List<NotificationResponse> so that Moshi supplies a list adapter whose elements
     * go through the per-notification adapter.
     */
    private val nullableListOfNotificationResponseAdapter: JsonAdapter<List<NotificationResponse>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            NotificationResponse::class.java), emptySet(), "notifications")

    private val countAdapter: JsonAdapter<Count> = moshi.adapter(Count::class.java, emptySet(),
            "count")

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("NotificationsResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): NotificationsResponse {
        var notifications: List<NotificationResponse>? = null
        var count: Count? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check, so a missing or null list leaves notifications null, and
                // toEntity later returns null for it.
                0 -> notifications = nullableListOfNotificationResponseAdapter.fromJson(reader)
                // Unlike the list, an explicit null count fails right away.
                1 -> count = countAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count",
                        "count", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A count key that never appeared throws here, after the whole object has been consumed.
        return NotificationsResponse(
            notifications = notifications,
            count = count ?: throw Util.missingProperty("count", "count", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NotificationsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The list key is written even when its value is null, so the output shape depends on the
        // writer's null setting.
        writer.beginObject()
        writer.name("notifications")
        nullableListOfNotificationResponseAdapter.toJson(writer, value.notifications)
        writer.name("count")
        countAdapter.toJson(writer, value.count)
        writer.endObject()
    }
}
