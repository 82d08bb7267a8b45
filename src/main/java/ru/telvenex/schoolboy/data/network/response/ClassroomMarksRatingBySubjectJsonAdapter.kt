/*
 * Converts one per-subject rating JSON object to and from ClassroomMarksRatingBySubject with
 * Moshi. fromJson matches each key against the options table and hands its value to a delegate
 * adapter resolved from the Moshi instance at construction. Each decoded value is held in a local
 * nullable variable until the object closes, and only then is the result built. toJson writes the
 * same five keys back through the same delegates.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClassroomMarksRatingBySubjectJsonAdapter(moshi: Moshi) :
    JsonAdapter<ClassroomMarksRatingBySubject>() {
    /**
     * The reader must be positioned at a JSON object. A repeated key overwrites the earlier value.
     * For example, {"leaderboardPlace":3,"averageMark":4.5,"x":1,"isUserAccount":true} yields
     * indexes 0, 1, -1, 4, and isUpRank and photoUrl stay null.
     */
    override fun fromJson(reader: JsonReader): ClassroomMarksRatingBySubject {
        var leaderboardPlace: Int? = null
        var averageMark: Double? = null
        var isUpRank: IsUpRankType? = null
        var photoUrl: String? = null
        var isUserAccount: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, so these branch numbers must keep
            // the order of the names listed there; -1 means the key is not listed.
            when (reader.selectName(options)) {
                0 -> {
                    leaderboardPlace = intAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails here, reporting the field
                    // name and the reader's path.
                    if (leaderboardPlace == null) {
                        throw Util.unexpectedNull(
                            "leaderboardPlace",
                            "leaderboardPlace",
                            reader
                        )
                    }
                }
                1 -> {
                    averageMark = doubleAdapter.fromJson(reader)
                    if (averageMark == null) {
                        throw Util.unexpectedNull("averageMark", "averageMark", reader)
                    }
                }
                // isUpRank and photoUrl are optional: both a JSON null and an absent key leave
                // them null.
                2 -> {
                    isUpRank = nullableIsUpRankTypeAdapter.fromJson(reader)
                }
                3 -> {
                    photoUrl = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    isUserAccount = booleanAdapter.fromJson(reader)
                    if (isUserAccount == null) {
                        throw Util.unexpectedNull("isUserAccount", "isUserAccount", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also discards any nested object or array under the unknown key, so
                    // the reader stays aligned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required field whose key never appeared throws missingProperty here.
        return ClassroomMarksRatingBySubject(
                leaderboardPlace = leaderboardPlace ?: throw Util.missingProperty("leaderboardPlace", "leaderboardPlace", reader),
                averageMark = averageMark ?: throw Util.missingProperty("averageMark", "averageMark", reader),
                isUpRank = isUpRank,
                photoUrl = photoUrl,
                isUserAccount = isUserAccount ?: throw Util.missingProperty("isUserAccount", "isUserAccount", reader)
                )
    }

    /**
     * Every call writes all five keys in this order, whatever key order the input had.
     */
    override fun toJson(writer: JsonWriter, value: ClassroomMarksRatingBySubject?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("leaderboardPlace")
        intAdapter.toJson(writer, value.leaderboardPlace)
        writer.name("averageMark")
        doubleAdapter.toJson(writer, value.averageMark)
        writer.name("isUpRank")
        nullableIsUpRankTypeAdapter.toJson(writer, value.isUpRank)
        writer.name("photoUrl")
        nullableStringAdapter.toJson(writer, value.photoUrl)
        writer.name("isUserAccount")
        booleanAdapter.toJson(writer, value.isUserAccount)
        writer.endObject()
    }

    /**
     * A capacity of 51 is the exact result length: 21 prefix characters, 29 for the type name and
     * 1 closing parenthesis.
     */
    override fun toString(): String = buildString(51) {
            append("GeneratedJsonAdapter(").append("ClassroomMarksRatingBySubject")
                .append(')')
        }

    /**
     * The index order of these names defines the branch numbers used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("leaderboardPlace",
        "averageMark", "isUpRank", "photoUrl", "isUserAccount")

    /**
     * Each delegate is resolved once, when this adapter is constructed, and is then reused for
     * every read and write.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "leaderboardPlace")
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "averageMark")
    private val nullableIsUpRankTypeAdapter: JsonAdapter<IsUpRankType?> =
        moshi.adapter(IsUpRankType::class.java, emptySet(), "isUpRank")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "photoUrl")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isUserAccount")
}
