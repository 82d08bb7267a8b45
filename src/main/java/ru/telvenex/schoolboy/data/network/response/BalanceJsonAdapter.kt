/*
 * Converts Balance to and from JSON, using Moshi's adapter for VkIdStatusType and a primitive int
 * adapter. fromJson records in a bitmask whether "value" was seen, because Balance gives value a
 * default. When it was seen, the ordinary constructor is called. When it was not, a reflective
 * constructor that takes the mask applies the default. That constructor is looked up once and
 * cached in constructorRef, and status is required on both paths.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BalanceJsonAdapter(moshi: Moshi) : JsonAdapter<Balance>() {

    private val options: JsonReader.Options = JsonReader.Options.of("status", "value")

    private val vkIdStatusTypeAdapter: JsonAdapter<VkIdStatusType> =
        moshi.adapter(VkIdStatusType::class.java, emptySet(), "status")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "value")

    override fun toString(): String {
        val sb = StringBuilder(29).run { append("GeneratedJsonAdapter("); append("Balance"); toString() }
        return sb + ")"
    }

    override fun fromJson(reader: JsonReader): Balance {
        var status: VkIdStatusType? = null
        // Placeholder only: when the key is absent, the mask tells the constructor to ignore this
        // and use the default 0.
        var value: Int? = 0
        // A set bit 1, the index of value's parameter, means "use the default", and -1 starts with
        // every bit set.
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = vkIdStatusTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)
                1 -> {
                    value = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("value__", "value", reader)
                    // Clears bit 1: -1 and 0xFFFFFFFD gives -3, marking value as supplied.
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }

        reader.endObject()

        // For example, {"status":…,"value":5} leaves -3 and takes this direct path. {"status":…}
        // leaves -1 and falls through to the reflective constructor, which yields value 0.
        if (mask == -3) {
            return Balance(
                status = status ?: throw Util.missingProperty("status", "status", reader),
                value = value!!
            )
        }

        // Kotlin's default-argument constructor takes the declared parameters plus an int mask and
        // a DefaultConstructorMarker, which is passed here as null.
        val constructor = constructorRef ?: Balance::class.java.getDeclaredConstructor(
            VkIdStatusType::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        return constructor.newInstance(
            status ?: throw Util.missingProperty("status", "status", reader),
            value,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Balance?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("status")
        vkIdStatusTypeAdapter.toJson(writer, value.status)
        writer.name("value")
        intAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<Balance>? = null
}
