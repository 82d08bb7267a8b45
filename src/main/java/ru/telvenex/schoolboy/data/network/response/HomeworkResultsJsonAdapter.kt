/*
 * Reads and writes HomeworkResults as a JSON object with the single key "results", handing the
 * list itself to a Moshi adapter for List<HomeworkResult>. Keys other than "results" are skipped
 * on read, and a missing or null "results" throws.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HomeworkResultsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HomeworkResults>() {
  /**
   * selectName returns 0 for "results" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  private val listOfHomeworkResultAdapter: JsonAdapter<List<HomeworkResult>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HomeworkResult::class.java),
      emptySet(), "results")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("HomeworkResults").append(')') }

  override fun fromJson(reader: JsonReader): HomeworkResults {
    // Stays null until the key is read; if the key repeats, the last value wins.
    var results: List<HomeworkResult>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> results = listOfHomeworkResultAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("results", "results", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also skips nested objects or arrays, so unknown fields of any shape are
          // ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-key check runs only after the whole object is consumed.
    return HomeworkResults(
        results = results ?: throw Util.missingProperty("results", "results", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: HomeworkResults?) {
    // Null input is rejected here rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    listOfHomeworkResultAdapter.toJson(writer, value_.results)
    writer.endObject()
  }
}
