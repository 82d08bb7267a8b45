/*
 * Reads and writes AndroidAppReview as a JSON object with Moshi. fromJson matches each key against
 * a fixed option list by index, fills nullable locals, skips unknown keys and builds the model
 * only when all three keys were seen. toJson writes the three fields in fixed order through the
 * same Int and Boolean delegate adapters.
 */
package ru.telvenex.schoolboy.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class AndroidAppReviewJsonAdapter(moshi: Moshi) : JsonAdapter<AndroidAppReview>() {
  /**
   * Indices 0, 1 and 2 here drive the when branches in fromJson, so this order must match them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("counterWatchedStories",
      "preresultCheck", "reviewSeated")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "counterWatchedStories")

  /**
   * One Boolean delegate serves both flag fields.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "preresultCheck")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("AndroidAppReview").append(')') }

  override fun fromJson(reader: JsonReader): AndroidAppReview {
    reader.beginObject()
    var counterWatchedStories: Int? = null
    var preresultCheck: Boolean? = null
    var reviewSeated: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws, since the model fields are non-null.
        0 -> counterWatchedStories = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("counterWatchedStories", "counterWatchedStories", reader)
        1 -> preresultCheck = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preresultCheck", "preresultCheck", reader)
        2 -> reviewSeated = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reviewSeated", "reviewSeated", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so it is skipped before its value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object throws here; a repeated key keeps its last value, e.g. two
    // counterWatchedStories entries 1 then 3 give 3.
    return AndroidAppReview(
        counterWatchedStories = counterWatchedStories ?: throw Util.missingProperty("counterWatchedStories", "counterWatchedStories", reader),
        preresultCheck = preresultCheck ?: throw Util.missingProperty("preresultCheck", "preresultCheck", reader),
        reviewSeated = reviewSeated ?: throw Util.missingProperty("reviewSeated", "reviewSeated", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AndroidAppReview?) {
    // Null is rejected; callers wanting null output wrap this adapter with nullSafe.
    Objects.requireNonNull<AndroidAppReview?>(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("counterWatchedStories")
    intAdapter.toJson(writer, value_!!.counterWatchedStories)
    writer.name("preresultCheck")
    booleanAdapter.toJson(writer, value_.preresultCheck)
    writer.name("reviewSeated")
    booleanAdapter.toJson(writer, value_.reviewSeated)
    writer.endObject()
  }
}
