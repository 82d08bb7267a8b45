/*
 * Converts GetAverageMark to and from JSON, keeping the Kotlin default values of academicTermId
 * and isHideRating when their keys are missing. fromJson clears a mask bit for each of these keys
 * it sees. When both appeared, it calls the primary constructor directly. Otherwise it calls the
 * defaults constructor through reflection, found once and then cached in constructorRef. toJson
 * writes all six keys in a fixed order.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import ru.telvenex.schoolboy.domain.performance.MarkAverage

class GetAverageMarkJsonAdapter(moshi: Moshi) : JsonAdapter<GetAverageMark>() {
    /**
     * Index order here matches the when branches; only branches 0 and 1 change the mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("academicTermId", "isHideRating",
        "markAverage", "marksCount", "marks", "targets")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "academicTermId")

    /**
     * This is a primitive boolean adapter: a JSON null for isHideRating throws rather than falling
     * back to the default.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isHideRating")

    private val nullableMarkAverageAdapter: JsonAdapter<MarkAverage?> =
        moshi.adapter(MarkAverage::class.java, emptySet(), "markAverage")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "marksCount")

    private val nullableMarksAdapter: JsonAdapter<Marks?> = moshi.adapter(Marks::class.java, emptySet(), "marks")

    private val nullableTargetsAdapter: JsonAdapter<Targets?> =
        moshi.adapter(Targets::class.java, emptySet(), "targets")

    /**
     * Volatile, so a constructor found on one thread is seen by others; two threads may both look
     * it up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<GetAverageMark>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("GetAverageMark").append(')')
    }

    override fun fromJson(reader: JsonReader): GetAverageMark {
        var academicTermId: String? = null
        // Starting at false only gives the local a non-null placeholder; when the key is absent,
        // the class's own default replaces it because bit 1 is still set.
        var isHideRating: Boolean? = false
        var markAverage: MarkAverage? = null
        var marksCount: Int? = null
        var marks: Marks? = null
        var targets: Targets? = null
        // Bits 0 and 1 stay set while academicTermId and isHideRating, the two defaulted
        // parameters, are absent from the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    academicTermId = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 0 marks academicTermId as given even when its JSON value is
                    // null, so an explicit null overrides the default.
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    isHideRating = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isHideRating", "isHideRating", reader)
                    // Bit 1 is cleared only after a non-null boolean is read, since a JSON null
                    // throws on the line above.
                    mask = mask and 0x2.inv()
                }
                2 -> markAverage = nullableMarkAverageAdapter.fromJson(reader)
                3 -> marksCount = nullableIntAdapter.fromJson(reader)
                4 -> marks = nullableMarksAdapter.fromJson(reader)
                5 -> targets = nullableTargetsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 has every bit set except 0 and 1: -1 and ~1 gives -2, and then ~2 gives -4. It is
        // reached only when both defaulted keys were present.
        if (mask == -4) {
            return GetAverageMark(academicTermId, isHideRating as Boolean, markAverage, marksCount, marks, targets)
        }
        // The synthetic defaults constructor takes the six values, the mask and a marker.
        val localConstructor: Constructor<GetAverageMark> = constructorRef
            ?: GetAverageMark::class.java.getDeclaredConstructor(String::class.java,
                Boolean::class.javaPrimitiveType, MarkAverage::class.java, Int::class.javaObjectType,
                Marks::class.java, Targets::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // Example: JSON with only isHideRating leaves mask -1 and ~2 = -3, bit 0 still set. The
        // constructor then fills academicTermId with its declared default and takes the other
        // values as passed; the final null is the marker argument.
        return localConstructor.newInstance(academicTermId, isHideRating, markAverage, marksCount, marks,
            targets, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: GetAverageMark?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("academicTermId")
        nullableStringAdapter.toJson(writer, value_.academicTermId)
        writer.name("isHideRating")
        booleanAdapter.toJson(writer, value_.isHideRating)
        writer.name("markAverage")
        nullableMarkAverageAdapter.toJson(writer, value_.markAverage)
        writer.name("marksCount")
        nullableIntAdapter.toJson(writer, value_.marksCount)
        writer.name("marks")
        nullableMarksAdapter.toJson(writer, value_.marks)
        writer.name("targets")
        nullableTargetsAdapter.toJson(writer, value_.targets)
        writer.endObject()
    }
}
