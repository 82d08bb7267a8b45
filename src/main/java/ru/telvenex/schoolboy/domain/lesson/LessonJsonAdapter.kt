/*
 * Converts Lesson objects to and from JSON objects with Moshi, handing each property to a per-type
 * adapter obtained once from the supplied Moshi instance. Reading walks the object's keys through
 * a fixed name table and collects values into locals. It then builds a Lesson with its plain
 * constructor, or, when either of the two defaulted keys is absent, with a defaults constructor
 * found by reflection and cached in a volatile field. Writing emits the same twelve keys in the
 * same order, so JSON keys such as absenceStatusValues and theme_ids map to differently named
 * properties in both directions.
 */
package ru.telvenex.schoolboy.domain.lesson

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import ru.telvenex.schoolboy.data.network.response.HomeworkMaterials
import ru.telvenex.schoolboy.domain.Period
import ru.telvenex.schoolboy.domain.homework.Homework
import ru.telvenex.schoolboy.domain.performance.Comment
import ru.telvenex.schoolboy.domain.performance.MarkLesson
import ru.telvenex.schoolboy.domain.subject.Subject

class LessonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Lesson>() {
    /**
     * Looked up on the first read that needs defaults and reused afterwards; volatile makes a
     * stored reference visible to other threads, and concurrent first reads at worst each do the
     * lookup and store its result.
     */
    @Volatile
    private var constructorRef: Constructor<Lesson>? = null

    /**
     * The position of each name is the index selectName returns, so the numbered branches in
     * fromJson depend on this order; inserting or reordering a name requires renumbering them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "period",
        "classroom",
        "subject",
        "theme",
        "absenceStatusValues",
        "comment",
        "teacher",
        "homeworks",
        "marks",
        "materials",
        "theme_ids",
    )

    /**
     * Paired in fromJson with an unexpectedNull check, so an explicit JSON null for id fails
     * instead of being stored; period, subject and teacher are handled the same way.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    private val periodAdapter: JsonAdapter<Period> = moshi.adapter(
        Period::class.java,
        emptySet(),
        "period",
    )

    private val nullableClassroomAdapter: JsonAdapter<Classroom> = moshi.adapter(
        Classroom::class.java,
        emptySet(),
        "classroom",
    )

    private val subjectAdapter: JsonAdapter<Subject> = moshi.adapter(
        Subject::class.java,
        emptySet(),
        "subject",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "theme",
    )

    private val nullableListOfAbsentReasonAdapter: JsonAdapter<List<AbsentReason>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, AbsentReason::class.java),
        emptySet(),
        "absenceReasons",
    )

    private val nullableCommentAdapter: JsonAdapter<Comment?> = moshi.adapter(
        Comment::class.java,
        emptySet(),
        "comment",
    )

    private val teacherAdapter: JsonAdapter<Teacher> = moshi.adapter(
        Teacher::class.java,
        emptySet(),
        "teacher",
    )

    private val nullableListOfHomeworkAdapter: JsonAdapter<List<Homework>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Homework::class.java),
        emptySet(),
        "homeworks",
    )

    private val nullableListOfMarkLessonAdapter: JsonAdapter<List<MarkLesson>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, MarkLesson::class.java),
        emptySet(),
        "marks",
    )

    private val nullableListOfHomeworkMaterialsAdapter: JsonAdapter<List<HomeworkMaterials>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, HomeworkMaterials::class.java),
        emptySet(),
        "materials",
    )

    /**
     * Int::class.javaObjectType asks for boxed Integer elements, since a list's type argument
     * cannot be a primitive.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
        emptySet(),
        "themeIds",
    )

    /**
     * The builder capacity of 28 equals the exact length of the text produced.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Lesson").append(')')
    }

    override fun fromJson(reader: JsonReader): Lesson {
        // Optional properties stay null whether their key is missing or explicitly null; only the
        // four required ones are told apart, by unexpectedNull while reading and missingProperty
        // afterwards.
        var id: String? = null
        var period: Period? = null
        var classroom: Classroom? = null
        var subject: Subject? = null
        var theme: String? = null
        var absenceReasons: List<AbsentReason>? = null
        var comment: Comment? = null
        var teacher: Teacher? = null
        var homeworks: List<Homework>? = null
        var marks: List<MarkLesson>? = null
        var materials: List<HomeworkMaterials>? = null
        var themeIds: List<Int>? = null
        // Each cleared bit marks a defaulted property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        // A repeated key is read again and overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> period = periodAdapter.fromJson(reader) ?: throw Util.unexpectedNull("period", "period", reader)
                2 -> classroom = nullableClassroomAdapter.fromJson(reader)
                3 -> subject = subjectAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subject", "subject", reader)
                4 -> theme = nullableStringAdapter.fromJson(reader)
                5 -> absenceReasons = nullableListOfAbsentReasonAdapter.fromJson(reader)
                6 -> comment = nullableCommentAdapter.fromJson(reader)
                7 -> teacher = teacherAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teacher", "teacher", reader)
                8 -> homeworks = nullableListOfHomeworkAdapter.fromJson(reader)
                9 -> marks = nullableListOfMarkLessonAdapter.fromJson(reader)
                10 -> {
                    materials = nullableListOfHomeworkMaterialsAdapter.fromJson(reader)
                    // Clears bit 10 (0x400), so materials counts as supplied even when its value
                    // is null, and its default is not applied.
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    themeIds = nullableListOfIntAdapter.fromJson(reader)
                    // Clears bit 11 (0x800) for themeIds in the same way.
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }
                -1 -> {
                    // Keys not in options are skipped together with their whole value, so unknown
                    // fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFF3FF is -1 with bits 10 and 11 both cleared, meaning both materials and theme_ids
        // were present; no default is needed, so the plain constructor is called without
        // reflection.
        if (mask0 == 0xFFFFF3FF.toInt()) {
            return Lesson(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                period = period ?: throw Util.missingProperty("period", "period", reader),
                classroom = classroom,
                subject = subject ?: throw Util.missingProperty("subject", "subject", reader),
                theme = theme,
                absenceReasons = absenceReasons,
                comment = comment,
                teacher = teacher ?: throw Util.missingProperty("teacher", "teacher", reader),
                homeworks = homeworks,
                marks = marks,
                materials = materials,
                themeIds = themeIds,
            )
        }
        // The parameter list mirrors Lesson's constructor followed by an int mask and the marker
        // type, the shape of Kotlin's synthetic defaults constructor; any change to Lesson's
        // parameters must be matched here or getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<Lesson> = this.constructorRef ?: Lesson::class.java.getDeclaredConstructor(
            String::class.java,
            Period::class.java,
            Classroom::class.java,
            Subject::class.java,
            String::class.java,
            List::class.java,
            Comment::class.java,
            Teacher::class.java,
            List::class.java,
            List::class.java,
            List::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { this.constructorRef = it }
        // Set bits in mask0 tell this constructor to use the declared default for the matching
        // parameter. For example, if only materials was present, mask0 is 0xFFFFF7FF: materials
        // keeps the value read and themeIds takes its default. The trailing null fills the marker
        // parameter.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            period ?: throw Util.missingProperty("period", "period", reader),
            classroom,
            subject ?: throw Util.missingProperty("subject", "subject", reader),
            theme,
            absenceReasons,
            comment,
            teacher ?: throw Util.missingProperty("teacher", "teacher", reader),
            homeworks,
            marks,
            materials,
            themeIds,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: Lesson?) {
        // A null Lesson is refused here; callers that may pass null need the nullSafe wrapper
        // named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written on each call, in the same key order as options; for null
        // properties the adapters write a JSON null, and whether that key is kept depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("period")
        periodAdapter.toJson(writer, value_.period)
        writer.name("classroom")
        nullableClassroomAdapter.toJson(writer, value_.classroom)
        writer.name("subject")
        subjectAdapter.toJson(writer, value_.subject)
        writer.name("theme")
        nullableStringAdapter.toJson(writer, value_.theme)
        writer.name("absenceStatusValues")
        nullableListOfAbsentReasonAdapter.toJson(writer, value_.absenceReasons)
        writer.name("comment")
        nullableCommentAdapter.toJson(writer, value_.comment)
        writer.name("teacher")
        teacherAdapter.toJson(writer, value_.teacher)
        writer.name("homeworks")
        nullableListOfHomeworkAdapter.toJson(writer, value_.homeworks)
        writer.name("marks")
        nullableListOfMarkLessonAdapter.toJson(writer, value_.marks)
        writer.name("materials")
        nullableListOfHomeworkMaterialsAdapter.toJson(writer, value_.materials)
        writer.name("theme_ids")
        nullableListOfIntAdapter.toJson(writer, value_.themeIds)
        writer.endObject()
    }
}
