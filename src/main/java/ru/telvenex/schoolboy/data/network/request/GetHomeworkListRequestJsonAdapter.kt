/*
 * Maps a GetHomeworkListRequest to and from a JSON object with the keys "period" and
 * "completionStatusFilter", handing each value to an adapter that the given Moshi instance
 * supplies for its type, so that instance must be able to build both adapters at construction.
 * Reading accepts the keys in any order, lets a repeated key overwrite the earlier value and
 * ignores unknown keys, and both fields are required. Writing emits period first, then the filter.
 */
package ru.telvenex.schoolboy.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.telvenex.schoolboy.domain.Period

class GetHomeworkListRequestJsonAdapter(moshi: Moshi) : JsonAdapter<GetHomeworkListRequest>() {

  private val options = JsonReader.Options.of("period", "completionStatusFilter")

  private val periodAdapter = moshi.adapter<Period>(
      Period::class.java, emptySet(), "period")

  private val completionStatusFilterAdapter = moshi.adapter<CompletionStatusFilter>(
      CompletionStatusFilter::class.java, emptySet(),
      "completionStatusFilter")

  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("GetHomeworkListRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): GetHomeworkListRequest {
    var period: Period? = null
    var completionStatusFilter: CompletionStatusFilter? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, 0 or 1, or -1 for a key not listed there.
      when (reader.selectName(options)) {
        0 -> period = periodAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("period", "period", reader)
        1 -> completionStatusFilter =
            completionStatusFilterAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("completionStatusFilter", "completionStatusFilter", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching here with either field still null means its key never appeared, which throws
    // instead of building a partial request.
    return GetHomeworkListRequest(
        period = period ?: throw Util.missingProperty("period", "period", reader),
        completionStatusFilter = completionStatusFilter ?: throw
            Util.missingProperty("completionStatusFilter", "completionStatusFilter", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GetHomeworkListRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("period")
    periodAdapter.toJson(writer, value.period)
    writer.name("completionStatusFilter")
    completionStatusFilterAdapter.toJson(writer, value.completionStatusFilter)
    writer.endObject()
  }
}
