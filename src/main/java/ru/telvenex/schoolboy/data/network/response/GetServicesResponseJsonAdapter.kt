/*
 * Reads and writes GetServicesResponse with Moshi, with the list itself handled by a List<Service>
 * adapter. Parsing skips unknown keys and throws when services is missing or null. Writing always
 * emits the single services key.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetServicesResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetServicesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("services")

  /**
   * newParameterizedType builds the List<Service> type, so Moshi resolves an element adapter for
   * Service rather than treating the value as a raw list.
   */
  private val listOfServiceAdapter: JsonAdapter<List<Service>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Service::class.java), emptySet(),
      "services")

  /**
   * Capacity 41 equals the output length: 21 for the prefix with its opening parenthesis, 19 for
   * the class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("GetServicesResponse").append(')')
   }

  public override fun fromJson(reader: JsonReader): GetServicesResponse {
    var services: List<Service>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {   
        // A JSON null under services throws at once. A key that never appears is caught after the
        // loop by missingProperty.
        0 -> services = listOfServiceAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("services", "services", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetServicesResponse(
        services = services ?: throw Util.missingProperty("services", "services", reader)
        )
  }

  public override fun toJson(writer: JsonWriter, value_: GetServicesResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("services")
    listOfServiceAdapter.toJson(writer, value_.services)
    writer.endObject()
  }
}
