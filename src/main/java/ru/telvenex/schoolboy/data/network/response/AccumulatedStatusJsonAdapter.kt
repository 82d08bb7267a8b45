/*
 * Reads and writes AccumulatedStatus as JSON for Moshi. fromJson collects each known key into a
 * local and records in a bit mask which of the parameters that have defaults were actually
 * present. It then picks a constructor: the plain one when all of them were present, otherwise the
 * Kotlin defaults constructor, which is found by reflection and cached in constructorRef. toJson
 * emits the seven properties in a fixed order under their JSON keys.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AccumulatedStatusJsonAdapter(moshi: Moshi) : JsonAdapter<AccumulatedStatus>() {
    /**
     * The position of each key is the index matched in fromJson. responseCode at index 6 fills the
     * last constructor parameter, whose property has a different name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "bonusStatus", "startedAt", "amount", "mobile", "updatedAt", "responseCode")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "userId")
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "startedAt")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "amount")
    @Volatile
    private var constructorRef: Constructor<AccumulatedStatus>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AccumulatedStatus").append(')')
    }

    override fun fromJson(reader: JsonReader): AccumulatedStatus {
        return reader.run {
            var localConstructorRef = constructorRef
            // Starts with every bit set, meaning "use the default". Each key that has a default
            // clears its own bit when present: 1 for userId, 2 for bonusStatus, 4 for startedAt,
            // 32 for updatedAt and 64 for responseCode.
            var mask0 = -1
            beginObject()
            var userId: String? = null
            var bonusStatus: String? = null
            var startedAt: Long? = null
            var amount: Int? = null
            var mobile: String? = null
            var updatedAt: Long? = null
            var tele2ResponseCode: String? = null
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        userId = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and 1.inv()
                    }
                    1 -> {
                        bonusStatus = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and 2.inv()
                    }
                    2 -> {
                        startedAt = nullableLongAdapter.fromJson(this)
                        mask0 = mask0 and 4.inv()
                    }
                    3 -> {
                        // amount has no default value, so no bit is cleared here, and an absent
                        // key leaves it null.
                        amount = nullableIntAdapter.fromJson(this)
                    }
                    4 -> {
                        mobile = nullableStringAdapter.fromJson(this)
                    }
                    5 -> {
                        updatedAt = nullableLongAdapter.fromJson(this)
                        mask0 = mask0 and 32.inv()
                    }
                    6 -> {
                        tele2ResponseCode = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and 64.inv()
                    }
                    -1 -> {
                        // Unknown keys are skipped along with their values.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            // -104 means every parameter with a default value was read; otherwise the defaults constructor fills the rest
            if (mask0 == -104) AccumulatedStatus(userId, bonusStatus, startedAt, amount, mobile, updatedAt, tele2ResponseCode) else (localConstructorRef ?: AccumulatedStatus::class.java.getDeclaredConstructor(String::class.java, String::class.java, java.lang.Long::class.java, Int::class.javaObjectType, String::class.java, java.lang.Long::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }).newInstance(userId, bonusStatus, startedAt, amount, mobile, updatedAt, tele2ResponseCode, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AccumulatedStatus?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("userId")
            nullableStringAdapter.toJson(this, value_.userId)
            name("bonusStatus")
            nullableStringAdapter.toJson(this, value_.bonusStatus)
            name("startedAt")
            nullableLongAdapter.toJson(this, value_.startedAt)
            name("amount")
            nullableIntAdapter.toJson(this, value_.amount)
            name("mobile")
            nullableStringAdapter.toJson(this, value_.mobile)
            name("updatedAt")
            nullableLongAdapter.toJson(this, value_.updatedAt)
            name("responseCode")
            nullableStringAdapter.toJson(this, value_.tele2ResponseCode)
            endObject()
        }
    }
}
