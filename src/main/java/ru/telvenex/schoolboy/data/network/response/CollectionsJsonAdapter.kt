/*
 * Converts the Collections response between JSON and objects with Moshi, handing the "data" and
 * "all_material_links" lists and the "error" value to adapters taken from the given Moshi
 * instance. fromJson reads the fields in any order, skips unknown names, and then picks a
 * constructor depending on whether "error" appeared. toJson writes all three fields in a fixed
 * order.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CollectionsJsonAdapter(moshi: Moshi) : JsonAdapter<Collections>() {
  /**
   * The order of the names sets the indexes selectName returns: 0 is data, 1 is all_material_links
   * and 2 is error.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "all_material_links",
      "error")

  private val dataAdapter: JsonAdapter<List<Collections.CollectionsData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Collections.CollectionsData::class.java), emptySet(), "data")

  private val allMaterialLinksAdapter: JsonAdapter<List<Collections.AllMaterialsLink>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Collections.AllMaterialsLink::class.java), emptySet(), "all_material_links")

  private val errorAdapter: JsonAdapter<Throwable?> = moshi.adapter(Throwable::class.java,
      emptySet(), "error")

  /**
   * Caches the constructor that accepts the defaults mask, which is looked up by reflection while
   * this is still null. Two threads may both look it up, and the last one to write is kept.
   */
  @Volatile
  private var constructorRef: Constructor<Collections>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Collections").append(')') }

  override fun fromJson(reader: JsonReader): Collections {
    reader.beginObject()
    var data: List<Collections.CollectionsData>? = null
    var all_material_links: List<Collections.AllMaterialsLink>? = null
    var error: Throwable? = null
    // Bit 2 is cleared once "error" has been read; otherwise the default value is used
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = dataAdapter.fromJson(reader)
        1 -> all_material_links = allMaterialLinksAdapter.fromJson(reader)
        2 -> {
          error = errorAdapter.fromJson(reader)
          // Example: -1 is 0xffffffff, and the and with 0xfffffffb clears the bit of value 4,
          // leaving -5.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The two are equal only when error was read, so every argument is explicit and the ordinary
    // constructor is used. When mask0 is still -1, the defaults-aware constructor below receives
    // it, and Collections supplies its own default for error.
    return if (mask0 == 0xfffffffb.toInt()) {
      @Suppress("UNCHECKED_CAST") Collections(
        data = data,
        all_material_links = all_material_links,
        error = error
      )
    } else {
      val localConstructor: Constructor<Collections> = this.constructorRef ?:
          Collections::class.java.getDeclaredConstructor(List::class.java,
          List::class.java, Throwable::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
        data,
        all_material_links,
        error,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Collections?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.name("all_material_links")
    allMaterialLinksAdapter.toJson(writer, value_.all_material_links)
    writer.name("error")
    errorAdapter.toJson(writer, value_.error)
    writer.endObject()
  }
}
