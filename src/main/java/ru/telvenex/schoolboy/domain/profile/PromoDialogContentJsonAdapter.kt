/*
 * Decodes and encodes PromoDialogContent JSON with Moshi, delegating each field to a sub-adapter
 * obtained from the Moshi instance. fromJson reads keys into locals while a bitmask records which
 * defaulted parameters were seen. It then picks the plain constructor or the synthetic defaults
 * constructor, cached in constructorRef after its first lookup. toJson writes the four keys in a
 * fixed order.
 */
package ru.telvenex.schoolboy.domain.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PromoDialogContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PromoDialogContent>() {

    /**
     * Each key's index here is the case number in fromJson's when, so reordering these names would
     * route values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "text", "tele2ResponseCode",
        "isEditPhone")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "code")

    private val nullableTextAdapter: JsonAdapter<PromoDialogContent.Text?> = moshi.adapter(PromoDialogContent.Text::class.java,
        emptySet(), "text")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
        "isEditPhone")

    /**
     * The defaults constructor is looked up only once. Concurrent first calls may each look it up,
     * and the last write wins.
     */
    @Volatile
    private var constructorRef: Constructor<PromoDialogContent>? = null
    
    override fun fromJson(reader: JsonReader): PromoDialogContent {
        var code: String? = null
        var text: PromoDialogContent.Text? = null
        var tele2ResponseCode: String? = null
        var isEditPhone: Boolean = false
        // -1 has every bit set. Only bit 2 (tele2ResponseCode) and bit 3 (isEditPhone) are ever
        // cleared, because code and text have no default bit and stay null when absent.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> code = nullableStringAdapter.fromJson(reader)
                1 -> text = nullableTextAdapter.fromJson(reader)
                2 -> {
                    tele2ResponseCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    // An explicit JSON null for isEditPhone throws rather than leaving false.
                    isEditPhone = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEditPhone",
                        "isEditPhone", reader)
                    mask = mask and 0x00000008.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff3 is -1 with bits 2 and 3 cleared, so both defaulted keys were present. If only
        // isEditPhone arrived, mask is 0xfffffff7, and the defaults path fills tele2ResponseCode.
        if (mask == 0xfffffff3.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PromoDialogContent(
                code,
                text,
                tele2ResponseCode,
                isEditPhone
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PromoDialogContent> = this.constructorRef ?:
                    PromoDialogContent::class.java.getDeclaredConstructor(String::class.java,
                            PromoDialogContent.Text::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // The synthetic constructor reads mask to decide which arguments to replace with their
            // declared defaults. The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER parameter.
            return localConstructor.newInstance(
                code,
                text,
                tele2ResponseCode,
                isEditPhone,
                mask,
                null
            )
        }
    }

    /**
     * Null fields are still handed to the sub-adapters with their names. Whether they appear as
     * JSON null depends on the writer's null-serialization setting.
     */
    override fun toJson(writer: JsonWriter, value_: PromoDialogContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.name("text")
        nullableTextAdapter.toJson(writer, value_.text)
        writer.name("tele2ResponseCode")
        nullableStringAdapter.toJson(writer, value_.tele2ResponseCode)
        writer.name("isEditPhone")
        booleanAdapter.toJson(writer, value_.isEditPhone)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(40).apply {
            append("GeneratedJsonAdapter(").append("PromoDialogContent").append(')')
        }.toString()
    }
}
