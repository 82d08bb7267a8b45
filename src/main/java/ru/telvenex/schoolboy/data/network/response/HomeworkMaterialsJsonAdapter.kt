/*
 * Reads and writes HomeworkMaterials as a JSON object through Moshi, using one adapter per
 * property type that is fetched from the given Moshi once at construction. fromJson gathers the
 * twelve values into locals and throws when a required string is null or absent. It also keeps a
 * bit mask of which of the three defaulted properties appeared. When all three appeared it calls
 * the plain constructor; otherwise it calls the Kotlin defaults constructor through reflection,
 * which it looks up once and caches. toJson writes the same twelve keys back in a fixed order.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HomeworkMaterialsJsonAdapter(moshi: Moshi) : JsonAdapter<HomeworkMaterials>() {
    /**
     * selectName returns the index of the matched name in this list, so this order sets the
     * numbers of the when branches in fromJson; for example "result" is index 9, which is also the
     * mask bit that branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "material_uuid", "button_link",
        "title", "type_name", "description", "button_name", "group", "file_size", "result", "isAnswerError",
        "hideTeacherFiles")

    /**
     * Each adapter serves every property of its type, and the name passed is that of the first
     * such property; nullableStringAdapter also reads description, and stringAdapter also reads
     * title, type_name and button_name.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "materialUuid")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "link")

    private val nullableGroupTypeAdapter: JsonAdapter<GroupType?> =
        moshi.adapter(GroupType::class.java, emptySet(), "group")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "fileSize")

    private val nullableHomeworkResultAdapter: JsonAdapter<HomeworkResult?> =
        moshi.adapter(HomeworkResult::class.java, emptySet(), "result")

    /**
     * Looked up with the primitive boolean type, and it reads both values: isAnswerError, which is
     * stored into isResponseReceived, and hideTeacherFiles.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isResponseReceived")

    @Volatile
    private var constructorRef: Constructor<HomeworkMaterials>? = null

    /**
     * 39 is the exact length: 21 characters for "GeneratedJsonAdapter(", 17 for the type name and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("HomeworkMaterials").append(')')
    }

    override fun fromJson(reader: JsonReader): HomeworkMaterials {
        var id: Int? = null
        var materialUuid: String? = null
        var link: String? = null
        var title: String? = null
        var typeName: String? = null
        var description: String? = null
        var buttonName: String? = null
        var group: GroupType? = null
        var fileSize: Long? = null
        var result: HomeworkResult? = null
        // Both start as false rather than null because the defaults constructor takes primitive
        // booleans, and reflection cannot pass null to those; when the key is absent, the
        // constructor ignores this false and uses the declared default.
        var isResponseReceived: Boolean? = false
        var hideTeacherFiles: Boolean? = false
        // Bits 9, 10 and 11 stay set while result, isAnswerError and hideTeacherFiles, the
        // defaulted parameters, are absent from the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> materialUuid = nullableStringAdapter.fromJson(reader)
                // A JSON null for a required string throws here at once, while an absent key only
                // shows after the whole object has been read.
                2 -> link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "button_link", reader)
                3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                4 -> typeName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("typeName", "type_name", reader)
                5 -> description = nullableStringAdapter.fromJson(reader)
                6 -> buttonName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("buttonName", "button_name", reader)
                7 -> group = nullableGroupTypeAdapter.fromJson(reader)
                8 -> fileSize = nullableLongAdapter.fromJson(reader)
                9 -> {
                    result = nullableHomeworkResultAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit null for
                    // result replaces the default.
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    isResponseReceived = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isResponseReceived", "isAnswerError", reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    hideTeacherFiles = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("hideTeacherFiles", "hideTeacherFiles", reader)
                    mask = mask and 0x800.inv()
                }
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra server fields
                    // do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (link == null) throw Util.missingProperty("link", "button_link", reader)
        if (title == null) throw Util.missingProperty("title", "title", reader)
        if (typeName == null) throw Util.missingProperty("typeName", "type_name", reader)
        if (buttonName == null) throw Util.missingProperty("buttonName", "button_name", reader)
        // -3585 is -1 with bits 9 to 11 cleared: all three defaulted properties were present.
        if (mask == -3585) {
            return HomeworkMaterials(id, materialUuid, link, title, typeName, description, buttonName, group,
                fileSize, result, isResponseReceived as Boolean, hideTeacherFiles as Boolean)
        }
        // The synthetic defaults constructor takes the twelve values, the mask and a marker.
        val localConstructor: Constructor<HomeworkMaterials> = constructorRef
            ?: HomeworkMaterials::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, GroupType::class.java, Long::class.javaObjectType,
                HomeworkResult::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // For example, JSON that has result but neither isAnswerError nor hideTeacherFiles leaves
        // mask at -1 with only 0x200 cleared, which is -513, so this call runs and the last two
        // parameters take their defaults.
        return localConstructor.newInstance(id, materialUuid, link, title, typeName, description, buttonName,
            group, fileSize, result, isResponseReceived, hideTeacherFiles, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: HomeworkMaterials?) {
        // A null value throws rather than being written as JSON null; wrapping the adapter with
        // nullSafe() lets it accept null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written on each call, and isResponseReceived goes out under
        // "isAnswerError", so fromJson reads it back into the same property.
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("material_uuid")
        nullableStringAdapter.toJson(writer, value_.materialUuid)
        writer.name("button_link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("type_name")
        stringAdapter.toJson(writer, value_.typeName)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("button_name")
        stringAdapter.toJson(writer, value_.buttonName)
        writer.name("group")
        nullableGroupTypeAdapter.toJson(writer, value_.group)
        writer.name("file_size")
        nullableLongAdapter.toJson(writer, value_.fileSize)
        writer.name("result")
        nullableHomeworkResultAdapter.toJson(writer, value_.result)
        writer.name("isAnswerError")
        booleanAdapter.toJson(writer, value_.isResponseReceived)
        writer.name("hideTeacherFiles")
        booleanAdapter.toJson(writer, value_.hideTeacherFiles)
        writer.endObject()
    }
}
