/*
 * Reads and writes HideViewElements as a JSON object with five keys, using one List<String>
 * adapter and one Boolean adapter shared by the four flags. fromJson records in a bitmask which
 * keys appeared. When all five are present it calls the primary constructor; otherwise it calls
 * Kotlin's synthetic defaults constructor through reflection, so absent properties take their
 * declared defaults. That constructor is looked up once and cached in constructorRef, and toJson
 * writes all five keys in declaration order.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HideViewElementsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HideViewElements>() {
    /**
     * Option indexes 0 to 4 match the when branches below, and each branch clears mask bit 1 shl
     * index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("excludedServices",
        "hideLessonMaterials", "hideHomeworkMaterials", "hideTeacherFiles", "hideStudentFiles")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "excludedServices")

    /**
     * One adapter serves all four flags; its fromJson may return null, which each branch turns
     * into an error.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hideLessonMaterials")

    /**
     * The reflective constructor is cached here, and Volatile makes a lookup done on one thread
     * visible to others; racing first calls just repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<HideViewElements>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("HideViewElements").append(')')
    }

    override fun fromJson(reader: JsonReader): HideViewElements {
        // These start at the declared defaults, but on the reflective path the constructor ignores
        // any argument whose mask bit is still set.
        var excludedServices: List<String>? = null
        var hideLessonMaterials: Boolean? = false
        var hideHomeworkMaterials: Boolean? = false
        var hideTeacherFiles: Boolean? = false
        var hideStudentFiles: Boolean? = false
        // -1 has every bit set, and a set bit tells the defaults constructor to use that
        // parameter's default; clearing the low five bits gives -32.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    excludedServices =
                        listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("excludedServices", "excludedServices", reader)
                    // Clears bit 0; a JSON null throws instead of falling back to the default.
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    hideLessonMaterials =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hideLessonMaterials",
                            "hideLessonMaterials", reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    hideHomeworkMaterials = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("hideHomeworkMaterials", "hideHomeworkMaterials", reader)
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    hideTeacherFiles =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hideTeacherFiles",
                            "hideTeacherFiles", reader)
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    hideStudentFiles =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hideStudentFiles",
                            "hideStudentFiles", reader)
                    mask = mask and 0x00000010.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All five properties were read, so no defaults are needed
        if (mask == -32) {
            @Suppress("UNCHECKED_CAST")
            return HideViewElements(
                excludedServices = excludedServices as List<String>,
                hideLessonMaterials = hideLessonMaterials as Boolean,
                hideHomeworkMaterials = hideHomeworkMaterials as Boolean,
                hideTeacherFiles = hideTeacherFiles as Boolean,
                hideStudentFiles = hideStudentFiles as Boolean
            )
        } else {
            // For example, if only hideTeacherFiles is present, the mask is -1 and not 8, which is
            // -9, so the other four bits stay set and those properties take their defaults. The
            // signature is the five property types, the Int mask and the marker type.
            val localConstructor: Constructor<HideViewElements> = constructorRef ?: HideViewElements::class.java.getDeclaredConstructor(List::class.java,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it }
            // The trailing null is passed for the marker parameter.
            return localConstructor.newInstance(
                excludedServices,
                hideLessonMaterials,
                hideHomeworkMaterials,
                hideTeacherFiles,
                hideStudentFiles,
                mask,
                null
            )
        }
    }

    /**
     * Null input throws, so nullable fields need nullSafe(). Defaults are not omitted, so a
     * default instance still writes an empty list and four false values.
     */
    override fun toJson(writer: JsonWriter, value: HideViewElements?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("excludedServices")
        listOfStringAdapter.toJson(writer, value.excludedServices)
        writer.name("hideLessonMaterials")
        booleanAdapter.toJson(writer, value.hideLessonMaterials)
        writer.name("hideHomeworkMaterials")
        booleanAdapter.toJson(writer, value.hideHomeworkMaterials)
        writer.name("hideTeacherFiles")
        booleanAdapter.toJson(writer, value.hideTeacherFiles)
        writer.name("hideStudentFiles")
        booleanAdapter.toJson(writer, value.hideStudentFiles)
        writer.endObject()
    }
}
