/*
 * Converts PayloadX to and from a JSON object with Moshi. fromJson reads keys in any order and
 * matches each one by its index in the options table. It passes each value to a delegate adapter
 * and clears a bitmask bit for each optional key it sees. If all seven optional keys were present,
 * it calls the constructor directly. Otherwise it calls a cached reflective constructor with the
 * mask, so PayloadX's own defaults fill the absent ones. serviceType must be present and non-null.
 */
package ru.telvenex.schoolboy.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PayloadXJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PayloadX>() {
    /**
     * selectName returns the position in this list, so 0 is serviceType and 7 is args, matching
     * the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("serviceType", "type", "text",
            "options", "title", "link", "id", "args")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "serviceType")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "type")

    private val nullableListOfOptionAdapter: JsonAdapter<List<Option>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Option::class.java), emptySet(),
            "options")

    /**
     * javaObjectType gives the boxed Integer adapter, so a JSON null id reads as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "args")

    @Volatile
    private var constructorRef: Constructor<PayloadX>? = null

    override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(").append("PayloadX").append(')') }

    override fun fromJson(reader: JsonReader): PayloadX {
        var serviceType: String? = null
        var type: String? = null
        var text: String? = null
        var options: List<Option>? = null
        var title: String? = null
        var link: String? = null
        var id: Int? = null
        var args: List<String>? = null
        // Bit i stands for constructor parameter i, and a set bit means use the default, so -1
        // starts with every parameter defaulted.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null fails here with unexpectedNull, while an absent key fails after
                // the loop with missingProperty.
                0 -> serviceType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceType",
                        "serviceType", reader)
                1 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even for a JSON null, so an explicit null replaces the
                    // default; e.g. once type is read, -1 and ~2 = 0xFFFFFFFD.
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    options = nullableListOfOptionAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    link = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    args = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
            }
        }
        reader.endObject()
        // Clearing bits 2 through 128 (0xFE) leaves 0xFFFFFF01; if args was absent, bit 128 stays
        // set, the test fails and the reflective path runs.
        if (mask0 == 0xffffff01.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PayloadX(
                    serviceType = serviceType ?: throw Util.missingProperty("serviceType", "serviceType",
                            reader),
                    type = type,
                    text = text,
                    options = options,
                    title = title,
                    link = link,
                    id = id,
                    args = args
                )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PayloadX> = this.constructorRef ?:
                    PayloadX::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, List::class.java, String::class.java,
                    String::class.java, Int::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask tells the defaults constructor which arguments to replace, and the trailing
            // null fills its marker parameter.
            return localConstructor.newInstance(
                serviceType ?: throw Util.missingProperty("serviceType", "serviceType", reader),
                type,
                text,
                options,
                title,
                link,
                id,
                args,
                mask0,
                null
            )
        }
    }

    /**
     * A null PayloadX throws; every property is written, and null values are kept or dropped
     * according to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: PayloadX?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("serviceType")
        stringAdapter.toJson(writer, value_.serviceType)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("options")
        nullableListOfOptionAdapter.toJson(writer, value_.options)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value_.link)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("args")
        nullableListOfStringAdapter.toJson(writer, value_.args)
        writer.endObject()
    }
}
