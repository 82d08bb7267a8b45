/*
 * Reads and writes the classroom-level rating object as ClassroomMarksRating. It has the same
 * structure as the per-subject adapter, but only leaderboardPlace is required; averageMark and
 * isUserAccount are optional here. fromJson collects each recognised key into a local variable
 * through delegate adapters built in the constructor, and builds the object once the JSON object
 * closes. toJson writes all five keys back in a fixed order.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClassroomMarksRatingJsonAdapter(moshi: Moshi) :
    JsonAdapter<ClassroomMarksRating>() {
    /**
     * An input of only {"leaderboardPlace":2} succeeds and leaves the other four properties null.
     * The same object without leaderboardPlace throws missingProperty. A repeated key keeps its
     * last value.
     */
    override fun fromJson(reader: JsonReader): ClassroomMarksRating {
        var averageMark: Double? = null
        var isUserAccount: Boolean? = null
        var photoUrl: String? = null
        var isUpRank: IsUpRankType? = null
        var leaderboardPlace: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Branch numbers follow the order of names in options, which differs from the
            // per-subject adapter's order, so the two tables cannot be swapped.
            when (reader.selectName(options)) {
                0 -> {
                    averageMark = nullableDoubleAdapter.fromJson(reader)
                }
                1 -> {
                    isUserAccount = nullableBooleanAdapter.fromJson(reader)
                }
                2 -> {
                    photoUrl = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    isUpRank = nullableIsUpRankTypeAdapter.fromJson(reader)
                }
                4 -> {
                    leaderboardPlace = intAdapter.fromJson(reader)
                    // An explicit null for the one required field fails at once, reporting the
                    // field name and path.
                    if (leaderboardPlace == null) {
                        throw Util.unexpectedNull(
                            "leaderboardPlace",
                            "leaderboardPlace",
                            reader
                        )
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the whole value, including any nested structure, keeps the reader
                    // aligned for the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ClassroomMarksRating(
                averageMark = averageMark,
                isUserAccount = isUserAccount,
                photoUrl = photoUrl,
                isUpRank = isUpRank,
                leaderboardPlace = leaderboardPlace ?: throw Util.missingProperty("leaderboardPlace", "leaderboardPlace", reader)
                )
    }

    /**
     * Output key order is fixed by these calls and does not depend on the order read in fromJson.
     */
    override fun toJson(writer: JsonWriter, value: ClassroomMarksRating?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("averageMark")
        nullableDoubleAdapter.toJson(writer, value.averageMark)
        writer.name("isUserAccount")
        nullableBooleanAdapter.toJson(writer, value.isUserAccount)
        writer.name("photoUrl")
        nullableStringAdapter.toJson(writer, value.photoUrl)
        writer.name("isUpRank")
        nullableIsUpRankTypeAdapter.toJson(writer, value.isUpRank)
        writer.name("leaderboardPlace")
        intAdapter.toJson(writer, value.leaderboardPlace)
        writer.endObject()
    }

    /**
     * 42 is the exact length: 21 prefix characters, 20 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("ClassroomMarksRating")
                .append(')')
        }

    private val options: JsonReader.Options = JsonReader.Options.of("averageMark",
        "isUserAccount", "photoUrl", "isUpRank", "leaderboardPlace")

    /**
     * javaObjectType requests the boxed Double, whose adapter lets a JSON null through as null,
     * unlike the primitive Int adapter used for leaderboardPlace.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "averageMark")
    /**
     * The boxed Boolean type likewise lets a JSON null or a missing isUserAccount decode to null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isUserAccount")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "photoUrl")
    private val nullableIsUpRankTypeAdapter: JsonAdapter<IsUpRankType?> =
        moshi.adapter(IsUpRankType::class.java, emptySet(), "isUpRank")
    /**
     * Resolved once at construction; its result is checked for null in fromJson because this field
     * is required.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "leaderboardPlace")
}
