/*
 * Converts Page to and from a JSON object with the keys "limit", "offset" and "forceUpdate", using
 * integer and boolean adapters taken from the Moshi instance passed in. Reading matches each key
 * by its index in options, skips unknown keys, and throws on a null value or on a missing limit or
 * offset. When forceUpdate is present, Page is built directly. When it is absent, Page is built
 * through its synthetic defaults constructor, which is looked up by reflection and then cached.
 * Writing emits the three keys in a fixed order.
 */
package ru.telvenex.schoolboy.domain.notifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Page>() {

    /**
     * Cache for the reflected defaults constructor, marked volatile so that a value stored by one
     * thread is visible to others. Threads that race while it is still null each look up the same
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Page>? = null

    private val options = JsonReader.Options.of(
        "limit",
        "offset",
        "forceUpdate",
    )

    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "limit")

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "forceUpdate")

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"Page"})"
    }

    override fun fromJson(reader: JsonReader): Page {
        var limit: Int? = null
        var offset: Int? = null
        // A placeholder only: when the key is absent, this false is passed to the defaults
        // constructor, but the set mask bit makes Page use its own default instead.
        var forceUpdate: Boolean? = false
        // Bit 2 is cleared once "forceUpdate" has been read
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> limit = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "limit", "limit", reader)

                1 -> offset = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "offset", "offset", reader)

                2 -> {
                    forceUpdate = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "forceUpdate",
                            "forceUpdate",
                            reader)
                    mask0 = mask0 and 4.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bit 2 (value 4) from -1 gives -5, so this branch runs exactly when forceUpdate
        // was read. Limit and offset never touch the mask.
        if (mask0 == -5) {
            return Page(
                limit = limit ?: throw Util.missingProperty("limit", "limit", reader),
                offset = offset ?: throw Util.missingProperty("offset",
                    "offset",
                    reader),
                forceUpdate = forceUpdate!!

            )
        }
        // Missing optional values are filled in by the synthetic defaults constructor
        val localConstructor: Constructor<Page> = this.constructorRef
            ?: Page::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // For example, {"limit":20,"offset":0} leaves mask0 at -1, so the call is (20, 0, false,
        // -1, null) and forceUpdate takes Page's default.
        return localConstructor.newInstance(
            limit ?: throw Util.missingProperty("limit", "limit", reader),
            offset ?: throw Util.missingProperty("offset", "offset", reader),
            forceUpdate,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: Page?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("limit")
        intAdapter.toJson(writer, value_.limit)
        writer.name("offset")
        intAdapter.toJson(writer, value_.offset)
        writer.name("forceUpdate")
        booleanAdapter.toJson(writer, value_.forceUpdate)
        writer.endObject()
    }
}
