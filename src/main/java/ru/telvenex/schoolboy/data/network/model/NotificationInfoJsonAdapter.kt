/*
 * Decodes and encodes NotificationInfo with Moshi, using one delegate adapter per property type.
 * fromJson collects each field into a local variable and records in mask0 which optional fields
 * appeared. If all four optional fields were present, it calls the primary constructor; otherwise
 * it calls Kotlin's synthetic defaults constructor through reflection and passes mask0, so omitted
 * fields take their declared defaults. The reflected constructor is looked up once and cached in
 * constructorRef. toJson writes all six keys in declaration order.
 */
package ru.telvenex.schoolboy.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.LocalDateTime

public class NotificationInfoJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationInfo>() {

    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("NotificationInfo").append(')')
    }

    /**
     * selectName returns the index of a matched name in this list; the branch numbers in fromJson
     * and the bit positions in mask0 follow this same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value", "subject",
            "lessonStartDateTime", "setMarkDate", "type", "weight")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "subject")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "lessonStartDateTime")

    private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> =
            moshi.adapter(LocalDateTime::class.java, emptySet(), "setMarkDate")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "type")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "weight")

    @Volatile
    private var constructorRef: Constructor<NotificationInfo>? = null

    public override fun fromJson(reader: JsonReader): NotificationInfo {
        var value__: Int? = null
        var subject: String? = null
        var lessonStartDateTime: Long? = null
        var setMarkDate: LocalDateTime? = null
        var type: String? = null
        var weight: Int? = null
        // Starts with every bit set; a set bit tells the defaults constructor to use that
        // parameter's default, and bit n belongs to constructor parameter n.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    value__ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                            "value", reader)
                }
                1 -> {
                    subject = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subject",
                            "subject", reader)
                }
                2 -> {
                    lessonStartDateTime = nullableLongAdapter.fromJson(reader)
                    // Clears bit 2 even when the JSON value is null, so an explicit null counts as
                    // supplied rather than being replaced by the default.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    setMarkDate = nullableLocalDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    weight = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffc3 is -1 with bits 2 to 5 cleared, reached only when all four optional keys were
        // read. Example: with only type present, mask0 is 0xffffffef, so the else branch runs and
        // lessonStartDateTime, setMarkDate and weight take their null defaults.
        if (mask0 == 0xffffffc3.toInt()) {
            // All parameters with defaults are present, so the primary constructor can be
            // called directly.
            return NotificationInfo(
                value = value__ ?: throw Util.missingProperty("value__", "value", reader),
                subject = subject ?: throw Util.missingProperty("subject", "subject", reader),
                lessonStartDateTime = lessonStartDateTime,
                setMarkDate = setMarkDate,
                type = type,
                weight = weight
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
        val localConstructor: Constructor<NotificationInfo> =
                this.constructorRef ?: NotificationInfo::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, String::class.java, Long::class.javaObjectType,
                LocalDateTime::class.java, String::class.java, Int::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Stores the lookup so later calls skip getDeclaredConstructor; the parameter list
                // mirrors the six properties, then the int mask and the marker.
                this.constructorRef = it
            }
            // Arguments follow the constructor's parameter order, then mask0 and a null marker;
            // value and subject are still required and throw if missing.
            return localConstructor.newInstance(
                value__ ?: throw Util.missingProperty("value__", "value", reader),
                subject ?: throw Util.missingProperty("subject", "subject", reader),
                lessonStartDateTime,
                setMarkDate,
                type,
                weight,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: NotificationInfo?): Unit {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("value")
        intAdapter.toJson(writer, value_.value)
        writer.name("subject")
        stringAdapter.toJson(writer, value_.subject)
        writer.name("lessonStartDateTime")
        nullableLongAdapter.toJson(writer, value_.lessonStartDateTime)
        writer.name("setMarkDate")
        nullableLocalDateTimeAdapter.toJson(writer, value_.setMarkDate)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("weight")
        nullableIntAdapter.toJson(writer, value_.weight)
        writer.endObject()
    }
}
