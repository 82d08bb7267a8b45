/*
 * Converts AndroidCheckVersion to and from a JSON object holding one integer key, applicationCode.
 * fromJson scans all keys, keeps the value of applicationCode, skips the rest, and fails if that
 * key is absent or null; toJson writes that single field.
 */
package ru.telvenex.schoolboy.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class AndroidCheckVersionJsonAdapter(moshi: Moshi) : JsonAdapter<AndroidCheckVersion>() {
  private val options: JsonReader.Options = JsonReader.Options.of("applicationCode")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "applicationCode")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("AndroidCheckVersion").append(')') }

  override fun fromJson(reader: JsonReader): AndroidCheckVersion {
    reader.beginObject()
    var applicationCode: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For input {"applicationCode": 42, "x": 1} this stores 42 and skips x; a duplicate key
        // keeps the last value.
        0 -> applicationCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("applicationCode", "applicationCode", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key throws here rather than defaulting to zero.
    return AndroidCheckVersion(
        applicationCode = applicationCode ?: throw Util.missingProperty("applicationCode", "applicationCode", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AndroidCheckVersion?) {
    // A null value is refused instead of writing JSON null.
    Objects.requireNonNull<AndroidCheckVersion?>(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("applicationCode")
    intAdapter.toJson(writer, value_!!.applicationCode)
    writer.endObject()
  }
}
