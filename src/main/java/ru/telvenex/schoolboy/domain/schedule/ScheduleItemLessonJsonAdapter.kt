/*
 * Converts ScheduleItemLesson to and from a JSON object with thirteen keys. fromJson reads the
 * keys in any order into locals and throws on an explicit null in a non-nullable field or on a
 * missing text, datetime or lessonId. While reading, it keeps a bit mask of which defaulted fields
 * were seen. When all of them were seen it calls the primary constructor. Otherwise it looks up
 * the Kotlin defaults constructor, caches it in constructorRef and calls it with that mask, so
 * absent fields take their declared defaults. toJson writes every key in declaration order.
 */
package ru.telvenex.schoolboy.domain.schedule

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import ru.telvenex.schoolboy.domain.Period
import ru.telvenex.schoolboy.domain.lesson.Classroom
import ru.telvenex.schoolboy.domain.performance.MarkLesson

class ScheduleItemLessonJsonAdapter(moshi: Moshi) : JsonAdapter<ScheduleItemLesson>() {
    @Volatile
    private var constructorRef: Constructor<ScheduleItemLesson>? = null

    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ScheduleItemLesson").append(')')
    }

    /**
     * These positions match the when branches in fromJson and the constructor's parameter order,
     * so bit n of the mask belongs to index n here; for example "skip" is index 5 and bit 0x20.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("text", "datetime", "classroom", "lessonId", "marks", "skip", "reoccurringDow", "isUserDefined", "description", "conferenceLink", "place", "isAllDay", "lastLesson")

    /**
     * This adapter is shared by the required keys "text" and "lessonId", and its result is
     * null-checked separately at each use.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "text")

    private val periodAdapter: JsonAdapter<Period?> = moshi.adapter<Period?>(Period::class.java,
        emptySet(), "period")

    private val nullableClassroomAdapter: JsonAdapter<Classroom?> =
        moshi.adapter<Classroom?>(Classroom::class.java, emptySet(), "classroom")

    private val nullableListOfMarkLessonAdapter: JsonAdapter<List<MarkLesson>?> =
        moshi.adapter<List<MarkLesson>?>(Types.newParameterizedType(List::class.java,
            MarkLesson::class.java), emptySet(), "markList")

    private val nullableArrayOfStringAdapter: JsonAdapter<Array<String>?> =
        moshi.adapter<Array<String>?>(Types.arrayOf(String::class.java), emptySet(), "skip")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "reoccurringDow")

    /**
     * Uses the boxed Boolean type so that a JSON null can be read as null for isUserDefined and
     * isAllDay, unlike booleanAdapter below, which uses the primitive type for lastLesson.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isEvent")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "lastLesson")

    override fun fromJson(reader: JsonReader): ScheduleItemLesson = reader.run {
        // Starts at false to match the declared default, so the same value is passed whichever
        // constructor is chosen.
        var lastLesson: Boolean = false
        beginObject()
        // One bit per parameter with a default value; a bit is cleared once its name was read.
        var mask = -1
        var text: String? = null
        var period: Period? = null
        var classroom: Classroom? = null
        var lessonId: String? = null
        var markList: List<MarkLesson>? = null
        var skip: Array<String>? = null
        var reoccurringDow: String? = null
        var isEvent: Boolean? = null
        var description: String? = null
        var conferenceLink: String? = null
        var place: String? = null
        var isAllDay: Boolean? = null
        while (hasNext()) {
            when (selectName(options)) {
                0 -> text = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("text", "text", reader)

                1 -> period = periodAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("period", "datetime", reader)

                // classroom and marks are nullable and have no defaults, so a JSON null and an
                // absent key both leave null and touch no mask bit.
                2 -> classroom = nullableClassroomAdapter.fromJson(reader)
                3 -> lessonId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lessonId", "lessonId", reader)

                4 -> markList = nullableListOfMarkLessonAdapter.fromJson(reader)
                5 -> {
                    skip = nullableArrayOfStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit null
                    // wins over the default.
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    reoccurringDow = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    isEvent = nullableBooleanAdapter.fromJson(reader)
                    // For example, {"isUserDefined":null} clears 0x80 and stores null, while
                    // omitting the key leaves the bit set so the constructor substitutes false.
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    conferenceLink = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    place = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    isAllDay = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    // A JSON null is rejected here instead of falling back to false.
                    lastLesson = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("lastLesson", "lastLesson", reader)
                    mask = mask and 0x1000.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // Every defaulted parameter was present, so the primary constructor can be used.
        if (mask == -8161) {
            // The mask equals -8161 only when -1 has had bits 0x20 through 0x1000 cleared (their
            // sum is 0x1FE0, or 8160). The bits for the first five parameters stay set but have no
            // defaults to trigger.
            return ScheduleItemLesson(text ?: throw Util.missingProperty("text", "text", reader),
                period ?: throw Util.missingProperty("period", "datetime", reader),
                classroom,
                lessonId ?: throw Util.missingProperty("lessonId", "lessonId", reader),
                markList,
                skip,
                reoccurringDow,
                isEvent,
                description,
                conferenceLink,
                place,
                isAllDay,
                lastLesson)
        }
        // Otherwise the synthetic defaults constructor fills in the missing values.
        val localConstructor: Constructor<ScheduleItemLesson> = this@ScheduleItemLessonJsonAdapter.constructorRef
            ?: ScheduleItemLesson::class.java.getDeclaredConstructor(String::class.java, Period::class.java,
                Classroom::class.java, String::class.java, List::class.java, Array<String>::class.java,
                String::class.java, Boolean::class.javaObjectType, String::class.java, String::class.java,
                String::class.java, Boolean::class.javaObjectType, Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this@ScheduleItemLessonJsonAdapter.constructorRef = it }
        // Example: a lesson without "skip" and "place" arrives here with mask -8161 | 0x20 | 0x400
        // = -7105. Those set bits make the constructor use the null defaults for skip and place
        // and take every other argument as passed. The required fields are checked exactly as on
        // the primary path, and the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            text ?: throw Util.missingProperty("text", "text", reader),
            period ?: throw Util.missingProperty("period", "datetime", reader),
            classroom,
            lessonId ?: throw Util.missingProperty("lessonId", "lessonId", reader),
            markList,
            skip,
            reoccurringDow,
            isEvent,
            description,
            conferenceLink,
            place,
            isAllDay,
            lastLesson,
            mask,
            null)
    }

    /**
     * Writes all thirteen keys in a fixed order, whichever were present when the value was read,
     * so a round trip emits the defaulted values explicitly. Null values are handed to the same
     * nullable adapters rather than being filtered out here.
     */
    override fun toJson(writer: JsonWriter, value_: ScheduleItemLesson?): Unit = writer.run {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        name("text")
        stringAdapter.toJson(writer, value_.text)
        name("datetime")
        periodAdapter.toJson(writer, value_.period)
        name("classroom")
        nullableClassroomAdapter.toJson(writer, value_.classroom)
        name("lessonId")
        stringAdapter.toJson(writer, value_.lessonId)
        name("marks")
        nullableListOfMarkLessonAdapter.toJson(writer, value_.markList)
        name("skip")
        nullableArrayOfStringAdapter.toJson(writer, value_.skip)
        name("reoccurringDow")
        nullableStringAdapter.toJson(writer, value_.reoccurringDow)
        name("isUserDefined")
        nullableBooleanAdapter.toJson(writer, value_.isEvent)
        name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        name("conferenceLink")
        nullableStringAdapter.toJson(writer, value_.conferenceLink)
        name("place")
        nullableStringAdapter.toJson(writer, value_.place)
        name("isAllDay")
        nullableBooleanAdapter.toJson(writer, value_.isAllDay)
        name("lastLesson")
        booleanAdapter.toJson(writer, value_.lastLesson)
        endObject()
    }


}
