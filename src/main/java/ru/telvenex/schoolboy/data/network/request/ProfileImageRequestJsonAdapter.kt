/*
 * Converts ProfileImageRequest to and from a JSON object with one field, file, whose File value is
 * read and written by the File adapter obtained from Moshi. Reading keeps the last file value seen
 * and skips other fields; writing emits file alone.
 */
package ru.telvenex.schoolboy.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.File

class ProfileImageRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProfileImageRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("file")

  private val fileAdapter: JsonAdapter<File> = moshi.adapter<File>(File::class.java, emptySet(),
      "file")

  override fun toString(): String = "GeneratedJsonAdapter(" +
      "ProfileImageRequest" + ")"

  override fun fromJson(reader: JsonReader): ProfileImageRequest {
    // Named file_ locally; error messages report that name as the property and file as the JSON
    // name.
    var file_: File? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> file_ = fileAdapter.fromJson(reader) ?: throw Util.unexpectedNull("file_",
            "file", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The request is built positionally from its single argument.
    return ProfileImageRequest(
        file_ ?: throw Util.missingProperty("file_", "file", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ProfileImageRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("file")
    fileAdapter.toJson(writer, value.file)
    writer.endObject()
  }
}
