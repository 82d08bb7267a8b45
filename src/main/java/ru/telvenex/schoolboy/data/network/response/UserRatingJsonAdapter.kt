/*
 * Converts between JSON objects and UserRating values with Moshi. fromJson reads the object's keys
 * one at a time, hands each value to the int or string adapter chosen by its key, and builds
 * UserRating only after the object closes. toJson writes the three keys back in a fixed order
 * through the same adapters.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserRatingJsonAdapter(moshi: Moshi) : JsonAdapter<UserRating>() {
  /**
   * The order of names sets the indices that selectName returns, so 0, 1 and 2 in fromJson depend
   * on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("leaderboardPlace",
      "leaderboardPlaceText", "leaderboardStatus")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "leaderboardPlace")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "leaderboardPlaceText")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "leaderboardStatus")

  /**
   * Capacity 32 is the 21-character prefix, plus 10 for UserRating, plus the closing parenthesis.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("UserRating").append(')') }

  override fun fromJson(reader: JsonReader): UserRating {
    // Each local starts as null, so a null left after the loop means the key never appeared; a
    // repeated key overwrites the earlier value.
    var leaderboardPlace: Int? = null
    var leaderboardPlaceText: String? = null
    var leaderboardStatus: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A result of -1 leaves the name unread, so both skipName and skipValue are needed to move
      // past an unknown key.
      when (reader.selectName(options)) {
        0 -> leaderboardPlace = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("leaderboardPlace", "leaderboardPlace", reader)
        // This key is optional: a missing key and an explicit null both leave the field null.
        1 -> leaderboardPlaceText = nullableStringAdapter.fromJson(reader)
        2 -> leaderboardStatus = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("leaderboardStatus", "leaderboardStatus", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required keys are checked only after endObject, so a missing leaderboardPlace or
    // leaderboardStatus throws missingProperty and no object is returned.
    return UserRating(
        leaderboardPlace = leaderboardPlace ?: throw Util.missingProperty("leaderboardPlace",
            "leaderboardPlace", reader),
        leaderboardPlaceText = leaderboardPlaceText,
        leaderboardStatus = leaderboardStatus ?: throw Util.missingProperty("leaderboardStatus",
            "leaderboardStatus", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserRating?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("leaderboardPlace")
    intAdapter.toJson(writer, value_.leaderboardPlace)
    writer.name("leaderboardPlaceText")
    nullableStringAdapter.toJson(writer, value_.leaderboardPlaceText)
    writer.name("leaderboardStatus")
    stringAdapter.toJson(writer, value_.leaderboardStatus)
    writer.endObject()
  }
}
