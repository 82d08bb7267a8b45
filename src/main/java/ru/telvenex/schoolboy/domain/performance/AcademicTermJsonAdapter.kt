/*
 * Reads and writes AcademicTerm as a JSON object, delegating each property to an adapter obtained
 * from Moshi for its type. fromJson collects values in local variables while it scans the keys. It
 * rejects an explicit null for id, type or tense, accepts null for position, period and title, and
 * skips unknown keys. After the object closes, the term is built with its plain constructor, since
 * AcademicTerm declares no default values.
 */
package ru.telvenex.schoolboy.domain.performance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.telvenex.schoolboy.domain.Period

class AcademicTermJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AcademicTerm>() {

    /**
     * The order of these names fixes the indices that selectName returns and that the branches of
     * fromJson match.
     */
    private val options = JsonReader.Options.of(
        "id",
        "type",
        "position",
        "tense",
        "period",
        "title",
    )

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")

    private val academicTermTypeAdapter = moshi.adapter<AcademicTermType>(AcademicTermType::class.java, emptySet(), "type")

    /**
     * The boxed Integer type is requested so that the adapter yields null for a JSON null instead
     * of failing, as the primitive int adapter would.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "position")

    private val tenseAdapter = moshi.adapter<Tense>(Tense::class.java, emptySet(), "tense")

    private val nullablePeriodAdapter = moshi.adapter<Period?>(Period::class.java, emptySet(), "period")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "title")

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"AcademicTerm"})"
    }

    override fun fromJson(reader: JsonReader): AcademicTerm {
        var id: String? = null
        var type: AcademicTermType? = null
        var position: Int? = null
        var tense: Tense? = null
        var period: Period? = null
        var title: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "id", "id", reader)

                1 -> type = academicTermTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "type", "type", reader)

                // There is no null check here: a JSON null and a missing key both leave position
                // null, and a later duplicate key overwrites an earlier value.
                2 -> position = nullableIntAdapter.fromJson(reader)

                3 -> tense = tenseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "tense", "tense", reader)

                4 -> period = nullablePeriodAdapter.fromJson(reader)

                5 -> title = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required keys are reported only here, after the whole object has been consumed.
        // For example, {"id":"1","type":"YEAR"} fails on tense.
        return AcademicTerm(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            position = position,
            tense = tense ?: throw Util.missingProperty("tense", "tense", reader),
            period = period,
            title = title,

        )
    }

    /**
     * Every key is written, including null values for the nullable properties. Whether those nulls
     * appear in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: AcademicTerm?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        academicTermTypeAdapter.toJson(writer, value_.type)
        writer.name("position")
        nullableIntAdapter.toJson(writer, value_.position)
        writer.name("tense")
        tenseAdapter.toJson(writer, value_.tense)
        writer.name("period")
        nullablePeriodAdapter.toJson(writer, value_.period)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
