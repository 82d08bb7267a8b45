/*
 * Converts PhoneParticipant to and from JSON, mapping the mobile key to phone. fromJson skips
 * unknown keys and records in a bitmask whether mobile appeared. If it did, the primary
 * constructor builds the object. Otherwise the synthetic defaults constructor builds it, found
 * once by reflection and cached. toJson always writes mobile, even when phone is null.
 */
package ru.telvenex.schoolboy.domain.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PhoneParticipantJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PhoneParticipant>() {
    /**
     * selectName returns 0 for mobile and -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("mobile")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "phone"
        )

    @Volatile
    private var constructorRef: Constructor<PhoneParticipant>? =
        null

    override fun toString(): String =
        buildString(38) { append("GeneratedJsonAdapter(").append("PhoneParticipant").append(')') }

    override fun fromJson(
        reader: JsonReader
    ): PhoneParticipant? {
        var phone: String? = null
        // All bits start set, and clearing bit 0 records that phone was given.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    phone = nullableStringAdapter.fromJson(reader)
                    // Mark the phone parameter as explicitly set
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bit 0 cleared equals -2, so the phone parameter was supplied explicitly.
        return if (mask0 == -2) {
            PhoneParticipant(
                phone
            )
        } else {
            // Here the mask still has bit 0 set, so the defaults constructor uses phone's default.
            // A race on the volatile cache only repeats the lookup.
            val localConstructor: Constructor<PhoneParticipant> = constructorRef ?: PhoneParticipant::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            localConstructor.newInstance(
                phone,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PhoneParticipant?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mobile")
        nullableStringAdapter.toJson(
            writer,
            value_.phone
        )
        writer.endObject()
    }
}
