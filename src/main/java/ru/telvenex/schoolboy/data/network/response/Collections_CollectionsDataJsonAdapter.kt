/*
 * Maps a Collections.CollectionsData JSON object with "groupValue" and "materials" fields to and
 * from Kotlin using Moshi. The group value goes through a GroupValue adapter, and the materials
 * array goes through a List adapter that handles each Materials element; both come from the given
 * Moshi instance. fromJson walks the object once, skips unknown names, and requires both fields to
 * be present and non-null.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Collections_CollectionsDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<Collections.CollectionsData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("groupValue", "materials")

  private val groupValueAdapter: JsonAdapter<Collections.CollectionsData.GroupValue?> =
      moshi.adapter(Collections.CollectionsData.GroupValue::class.java, emptySet(), "groupValue")

  /**
   * Built from a parameterized List type, so Moshi resolves a list adapter whose element adapter
   * is the Materials one. An empty array yields an empty list, which passes the null check below.
   */
  private val listOfMaterialsAdapter: JsonAdapter<List<Collections.CollectionsData.Materials>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Collections.CollectionsData.Materials::class.java), emptySet(), "materials")

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("Collections.CollectionsData").append(')') }

  override fun fromJson(reader: JsonReader): Collections.CollectionsData {
    reader.beginObject()
    var groupValue: Collections.CollectionsData.GroupValue? = null
    var materials: List<Collections.CollectionsData.Materials>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          groupValue = groupValueAdapter.fromJson(reader)
          if (groupValue == null) {
            throw Util.unexpectedNull("groupValue", "groupValue", reader)
          }
        }
        1 -> {
          materials = listOfMaterialsAdapter.fromJson(reader)
          if (materials == null) {
            throw Util.unexpectedNull("materials", "materials", reader)
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing field can only be detected here, after endObject, so it raises missingProperty. An
    // explicit null was already rejected with unexpectedNull inside the loop.
    return Collections.CollectionsData(
      groupValue = groupValue ?: throw Util.missingProperty("groupValue", "groupValue", reader),
      materials = materials ?: throw Util.missingProperty("materials", "materials", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Collections.CollectionsData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("groupValue")
    groupValueAdapter.toJson(writer, value_.groupValue)
    writer.name("materials")
    listOfMaterialsAdapter.toJson(writer, value_.materials)
    writer.endObject()
  }
}
