/*
 * Converts PhoneRequest to and from a JSON object with one string field, mobile. The string passes
 * through unchanged in both directions with no format check; presence and non-null are the only
 * rules enforced.
 */
package ru.telvenex.schoolboy.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PhoneRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PhoneRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("mobile")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "mobile")

  override fun toString(): String = "GeneratedJsonAdapter(" +
      "PhoneRequest" + ")"

  override fun fromJson(reader: JsonReader): PhoneRequest {
    var mobile: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // 0 means mobile. -1 covers every other name, and both its name and its value are skipped,
      // in that order, to keep the reader aligned.
      when (reader.selectName(options)) {
        0 -> mobile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobile",
            "mobile", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent mobile fails with missingProperty only after endObject.
    return PhoneRequest(
        mobile = mobile ?: throw Util.missingProperty("mobile", "mobile", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PhoneRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mobile")
    stringAdapter.toJson(writer, value.mobile)
    writer.endObject()
  }
}
