/*
 * Reads and writes SyncAchievements as JSON for Moshi. fromJson walks the object's keys, matches
 * each by its index in options, and hands the value to a nullable adapter for that field's type,
 * while a bit mask records which parameters with defaults were present. If all were present it
 * calls the constructor directly; otherwise it calls the synthetic defaults constructor by
 * reflection and caches it in constructorRef. toJson writes all three keys, nulls included.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SyncAchievementsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SyncAchievements>() {
  /**
   * The order of these names sets the indices 0, 1 and 2 that the when branches in fromJson
   * expect.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isSuccess", "edu_id",
      "error")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSuccess")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "eduId")

  private val nullableSyncAchievementsErrorTypeAdapter:
      JsonAdapter<SyncAchievementsErrorType?> =
      moshi.adapter(SyncAchievementsErrorType::class.java, emptySet(), "error")

  /**
   * Volatile so a constructor cached on one thread is seen by others; two threads may both look it
   * up, and the last one stored is kept.
   */
  @Volatile
  private var constructorRef: Constructor<SyncAchievements>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SyncAchievements").append(')')
    }

  override fun fromJson(reader: JsonReader): SyncAchievements {
    var isSuccess: Boolean? = null
    var eduId: Int? = null
    var error: SyncAchievementsErrorType? = null
    // All bits start set; bit 0 stands for isSuccess, the only parameter with a default, and is
    // cleared once that key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // isSuccess
          isSuccess = nullableBooleanAdapter.fromJson(reader)
          // With isSuccess present, the mask becomes 0xfffffffe and the direct constructor is
          // used; if it is absent, the mask stays -1.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // edu_id
          eduId = nullableIntAdapter.fromJson(reader)
        }
        2 -> {
          // error
          error = nullableSyncAchievementsErrorTypeAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped by skipping both the name and its value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SyncAchievements(
          isSuccess = isSuccess,
          eduId = eduId,
          error = error
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<SyncAchievements> = this.constructorRef ?:
        SyncAchievements::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
        Int::class.javaObjectType, SyncAchievementsErrorType::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask passed here makes the constructor apply defaults for bits still set, so a missing
    // isSuccess becomes false.
    return localConstructor.newInstance(
        isSuccess,
        eduId,
        error,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: SyncAchievements?) {
    // A null value is rejected here; only an adapter wrapped by nullSafe writes JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isSuccess")
    nullableBooleanAdapter.toJson(writer, value_.isSuccess)
    writer.name("edu_id")
    nullableIntAdapter.toJson(writer, value_.eduId)
    writer.name("error")
    nullableSyncAchievementsErrorTypeAdapter.toJson(writer, value_.error)
    writer.endObject()
  }
}
