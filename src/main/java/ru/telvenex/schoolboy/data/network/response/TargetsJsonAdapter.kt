/*
 * Converts Targets to and from a JSON object with Moshi, handing each of the four fields to an
 * adapter taken from the Moshi instance at construction. fromJson accepts keys in any order and
 * keeps the last value seen for each key. It builds Targets only after the object closes.
 * Achievement must be present and non-null, while the three marks fields may be null or absent.
 * toJson passes all four fields to their adapters in a fixed order.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TargetsJsonAdapter(moshi: Moshi) : JsonAdapter<Targets>() {

    /**
     * selectName returns the position of the matched name in this list (achievement 0 through
     * marksToThree 3), and the branches in fromJson rely on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("achievement", "marksToFive",
        "marksToFour", "marksToThree")

    private val achievementAdapter: JsonAdapter<Achievement> = moshi.adapter<Achievement>(
        Achievement::class.java, emptySet(), "achievement")

    private val nullableMarksToFiveAdapter: JsonAdapter<MarksToFive?> =
        moshi.adapter<MarksToFive?>(MarksToFive::class.java, emptySet(), "marksToFive")

    private val nullableMarksToFourAdapter: JsonAdapter<MarksToFour?> =
        moshi.adapter<MarksToFour?>(MarksToFour::class.java, emptySet(), "marksToFour")

    private val nullableMarksToThreeAdapter: JsonAdapter<MarksToThree?> =
        moshi.adapter<MarksToThree?>(MarksToThree::class.java, emptySet(), "marksToThree")

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Targets").append(')')
    }

    override fun fromJson(reader: JsonReader): Targets {
        var achievement: Achievement? = null
        var marksToFive: MarksToFive? = null
        var marksToFour: MarksToFour? = null
        var marksToThree: MarksToThree? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for achievement fails here, while a key that never appears
                // fails only when Targets is built below.
                0 -> achievement = achievementAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("achievement", "achievement", reader)
                1 -> marksToFive = nullableMarksToFiveAdapter.fromJson(reader)
                2 -> marksToFour = nullableMarksToFourAdapter.fromJson(reader)
                3 -> marksToThree = nullableMarksToThreeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing marks key leaves its local at null, which Targets accepts.
        return Targets(
            achievement = achievement ?: throw Util.missingProperty("achievement", "achievement",
                reader),
            marksToFive = marksToFive,
            marksToFour = marksToFour,
            marksToThree = marksToThree
        )
    }

    override fun toJson(writer: JsonWriter, value_: Targets?) {
        // Null input is rejected, so callers that need to write null must wrap the adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("achievement")
        achievementAdapter.toJson(writer, value_.achievement)
        writer.name("marksToFive")
        nullableMarksToFiveAdapter.toJson(writer, value_.marksToFive)
        writer.name("marksToFour")
        nullableMarksToFourAdapter.toJson(writer, value_.marksToFour)
        writer.name("marksToThree")
        nullableMarksToThreeAdapter.toJson(writer, value_.marksToThree)
        writer.endObject()
    }
}
