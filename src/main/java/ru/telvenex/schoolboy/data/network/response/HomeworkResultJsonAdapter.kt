/*
 * Reads and writes HomeworkResult as a JSON object through Moshi, sharing one adapter per type
 * across the properties of that type. fromJson reads the eight keys into locals and skips unknown
 * ones. It then builds the result with named arguments, requiring material_uuid and status and
 * leaving the other values null when they are absent. toJson writes all eight keys back.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HomeworkResultJsonAdapter(moshi: Moshi) : JsonAdapter<HomeworkResult>() {
    /**
     * The index of each name in this list is the when branch in fromJson that handles it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "material_uuid", "points",
        "total_points", "status", "started_at", "duration", "url")

    /**
     * Also reads points, total_points and duration; the name given is only that of its first
     * property.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "materialUuid")

    private val homeworkResultStatusAdapter: JsonAdapter<HomeworkResultStatus> =
        moshi.adapter(HomeworkResultStatus::class.java, emptySet(), "status")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "startedAt")

    /**
     * 36 is the exact length: 21 for "GeneratedJsonAdapter(", 14 for the type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("HomeworkResult").append(')')
    }

    override fun fromJson(reader: JsonReader): HomeworkResult {
        var id: Int? = null
        var materialUuid: String? = null
        var points: Int? = null
        var totalPoints: Int? = null
        var status: HomeworkResultStatus? = null
        var startedAt: String? = null
        var duration: Int? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableIntAdapter.fromJson(reader)
                // A JSON null throws here at once; an absent key throws only after endObject, when
                // the constructor arguments are evaluated.
                1 -> materialUuid = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("materialUuid", "material_uuid", reader)
                2 -> points = nullableIntAdapter.fromJson(reader)
                3 -> totalPoints = nullableIntAdapter.fromJson(reader)
                4 -> status = homeworkResultStatusAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("status", "status", reader)
                5 -> startedAt = nullableStringAdapter.fromJson(reader)
                6 -> duration = nullableIntAdapter.fromJson(reader)
                7 -> url = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are evaluated in order, so when both required keys are missing the error names
        // materialUuid, not status. No mask or reflective constructor is needed, because every
        // parameter is given a value.
        return HomeworkResult(
            id = id,
            materialUuid = materialUuid ?: throw Util.missingProperty("materialUuid", "material_uuid", reader),
            points = points,
            totalPoints = totalPoints,
            status = status ?: throw Util.missingProperty("status", "status", reader),
            startedAt = startedAt,
            duration = duration,
            url = url,
        )
    }

    override fun toJson(writer: JsonWriter, value_: HomeworkResult?) {
        // Null throws instead of being written as JSON null; wrapping the adapter with nullSafe()
        // allows it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("material_uuid")
        stringAdapter.toJson(writer, value_.materialUuid)
        writer.name("points")
        nullableIntAdapter.toJson(writer, value_.points)
        writer.name("total_points")
        nullableIntAdapter.toJson(writer, value_.totalPoints)
        writer.name("status")
        homeworkResultStatusAdapter.toJson(writer, value_.status)
        writer.name("started_at")
        nullableStringAdapter.toJson(writer, value_.startedAt)
        writer.name("duration")
        nullableIntAdapter.toJson(writer, value_.duration)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
