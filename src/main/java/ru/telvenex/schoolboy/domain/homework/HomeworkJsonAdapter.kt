/*
 * Converts Homework objects to and from JSON with Moshi, handing each property's value to a
 * per-type adapter taken from the Moshi instance at construction. fromJson reads keys in any order
 * by matching them against the options table, skips unknown keys, and records in the bit mask
 * mask0 which defaultable properties appeared. When all of them appeared it calls the Homework
 * constructor directly. Otherwise it calls, through reflection, the constructor that accepts a
 * default mask, and caches that constructor in constructorRef after the first lookup. toJson
 * writes the same thirteen JSON names in one fixed order with the same adapters.
 */
package ru.telvenex.schoolboy.domain.homework

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.LocalDateTime
import ru.telvenex.schoolboy.data.network.response.HomeworkAnswer
import ru.telvenex.schoolboy.data.network.response.HomeworkMaterials

/**
 * JSON serialization for [Homework].
 */
class HomeworkJsonAdapter(moshi: Moshi) : JsonAdapter<Homework>() {

    /**
     * The position of each name is the index selectName returns, so the when branches in fromJson
     * depend on this order, and inserting or reordering a name means renumbering those branches.
     * Three names are snake_case (lrs_id, created_at, updated_at) while the Kotlin properties are
     * camelCase.
     */
    private val options = JsonReader.Options.of(
        "id",
        "lrs_id",
        "lessonName",
        "note",
        "text",
        "deadline",
        "completed",
        "created_at",
        "updated_at",
        "materials",
        "answers",
        "hideStudentFiles",
        "ids",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Long::class.javaObjectType asks for boxed java.lang.Long, so a JSON null for lrs_id can be
     * read as null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "lrsId")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "note")
    private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> =
        moshi.adapter(LocalDateTime::class.java, emptySet(), "deadline")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "completed")
    private val nullableListOfHomeworkMaterialsAdapter: JsonAdapter<List<HomeworkMaterials>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, HomeworkMaterials::class.java),
            emptySet(),
            "materials",
        )
    private val nullableListOfHomeworkAnswerAdapter: JsonAdapter<List<HomeworkAnswer>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, HomeworkAnswer::class.java),
            emptySet(),
            "answers",
        )
    /**
     * Int::class.javaObjectType is used because a List's element type must be the reference type
     * java.lang.Integer.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(),
            "ids",
        )

    @Volatile
    private var constructorRef: Constructor<Homework>? = null

    override fun toString(): String {
        return java.lang.StringBuilder(30)
            .append("GeneratedJsonAdapter(").append("Homework").append(')')
            .toString()
    }

    /**
     * Duplicate keys overwrite earlier values because each branch simply reassigns. A JSON null
     * for id, lessonName, text or ids throws unexpectedNull at once. An absent id, lessonName or
     * text throws missingProperty only after the whole object has been consumed.
     */
    override fun fromJson(reader: JsonReader): Homework {
        var id: String? = null
        var lrsId: Long? = null
        var lessonName: String? = null
        var note: String? = null
        var text: String? = null
        var deadline: LocalDateTime? = null
        // completed and hideStudentFiles start as false only so the variables hold a value. When
        // their key is absent, their mask bit stays set and the default-aware constructor uses
        // Homework's own default instead.
        var completed: Boolean? = false
        var createdAt: LocalDateTime? = null
        var updatedAt: LocalDateTime? = null
        var materials: List<HomeworkMaterials>? = null
        var answers: List<HomeworkAnswer>? = null
        var hideStudentFiles: Boolean? = false
        var ids: List<Int>? = null
        // mask0 starts with every bit set. Reading a defaultable property clears the bit at its
        // constructor parameter index: lrsId is bit 1, completed is bit 6, and createdAt through
        // ids are bits 7 to 12. A bit still set tells the default-aware constructor to substitute
        // that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the unknown name and its value are consumed, so the reader is
                    // positioned on the next entry.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    lrsId = nullableLongAdapter.fromJson(reader)
                    // 0xFFFFFFFD clears bit 1, the lrsId slot. A JSON null still clears it, so an
                    // explicit null replaces any default.
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    lessonName = stringAdapter.fromJson(reader)
                    if (lessonName == null) {
                        throw Util.unexpectedNull("lessonName", "lessonName", reader)
                    }
                }

                3 -> note = nullableStringAdapter.fromJson(reader)

                4 -> {
                    text = stringAdapter.fromJson(reader)
                    if (text == null) {
                        throw Util.unexpectedNull("text", "text", reader)
                    }
                }

                5 -> deadline = nullableLocalDateTimeAdapter.fromJson(reader)

                6 -> {
                    completed = booleanAdapter.fromJson(reader)
                    if (completed == null) {
                        throw Util.unexpectedNull("completed", "completed", reader)
                    }
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }

                7 -> {
                    createdAt = nullableLocalDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }

                8 -> {
                    updatedAt = nullableLocalDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }

                9 -> {
                    materials = nullableListOfHomeworkMaterialsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }

                10 -> {
                    answers = nullableListOfHomeworkAnswerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }

                11 -> {
                    hideStudentFiles = booleanAdapter.fromJson(reader)
                    if (hideStudentFiles == null) {
                        throw Util.unexpectedNull("hideStudentFiles", "hideStudentFiles", reader)
                    }
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }

                12 -> {
                    ids = listOfIntAdapter.fromJson(reader)
                    if (ids == null) {
                        throw Util.unexpectedNull("ids", "ids", reader)
                    }
                    // Clears bit 12: ids may not be null when present, but when absent it falls
                    // back to its default.
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }
            }
        }
        reader.endObject()
        // All properties with defaults were present: call the primary constructor directly
        if (mask0 == 0xFFFFE03D.toInt()) {
            // The as casts cannot fail here: reaching this branch means completed,
            // hideStudentFiles and ids were each read and checked for null.
            return Homework(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                lrsId = lrsId,
                lessonName = lessonName
                    ?: throw Util.missingProperty("lessonName", "lessonName", reader),
                note = note,
                text = text ?: throw Util.missingProperty("text", "text", reader),
                deadline = deadline,
                completed = completed as Boolean,
                createdAt = createdAt,
                updatedAt = updatedAt,
                materials = materials,
                answers = answers,
                hideStudentFiles = hideStudentFiles as Boolean,
                ids = ids as List<Int>,
            )
        } else {
            // The parameter types mirror Homework's constructor, followed by the Int mask and the
            // DEFAULT_CONSTRUCTOR_MARKER slot. If the primary constructor changes, this list must
            // change too, or getDeclaredConstructor throws NoSuchMethodException.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef
                ?: Homework::class.java.getDeclaredConstructor(
                    String::class.java,
                    Long::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    LocalDateTime::class.java,
                    Boolean::class.javaPrimitiveType,
                    LocalDateTime::class.java,
                    LocalDateTime::class.java,
                    List::class.java,
                    List::class.java,
                    Boolean::class.javaPrimitiveType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    constructorRef = it
                }
            // Arguments follow the order of the lookup above: mask0 fills the Int slot and null
            // fills the marker slot. Values in slots whose bit is set are ignored in favour of the
            // defaults.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                lrsId,
                lessonName ?: throw Util.missingProperty("lessonName", "lessonName", reader),
                note,
                text ?: throw Util.missingProperty("text", "text", reader),
                deadline,
                completed,
                createdAt,
                updatedAt,
                materials,
                answers,
                hideStudentFiles,
                ids,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Homework?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // When the writer does not serialize nulls, null-valued keys such as lrs_id or deadline
        // are dropped. Reading that output back then leaves the mask bits for defaultable ones
        // set, so Homework's defaults apply instead of null.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("lrs_id")
        nullableLongAdapter.toJson(writer, value.lrsId)
        writer.name("lessonName")
        stringAdapter.toJson(writer, value.lessonName)
        writer.name("note")
        nullableStringAdapter.toJson(writer, value.note)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("deadline")
        nullableLocalDateTimeAdapter.toJson(writer, value.deadline)
        writer.name("completed")
        booleanAdapter.toJson(writer, value.completed)
        writer.name("created_at")
        nullableLocalDateTimeAdapter.toJson(writer, value.createdAt)
        writer.name("updated_at")
        nullableLocalDateTimeAdapter.toJson(writer, value.updatedAt)
        writer.name("materials")
        nullableListOfHomeworkMaterialsAdapter.toJson(writer, value.materials)
        writer.name("answers")
        nullableListOfHomeworkAnswerAdapter.toJson(writer, value.answers)
        writer.name("hideStudentFiles")
        booleanAdapter.toJson(writer, value.hideStudentFiles)
        writer.name("ids")
        listOfIntAdapter.toJson(writer, value.ids)
        writer.endObject()
    }
}
