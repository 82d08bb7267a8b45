/*
 * Reads and writes the outer wrapper as a JSON object with the single key "maintenance", and hands
 * the nested object to the MaintenanceBody adapter obtained from Moshi. fromJson walks the keys by
 * index and skips any it does not know. It builds the wrapper only after endObject and fails if
 * the key was absent or null. toJson writes the same single key and rejects a null root value.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MaintenanceRemoteBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MaintenanceRemoteBody>() {
    /**
     * selectName returns 0 for "maintenance" and -1 for any other name, and the when branches in
     * fromJson depend on that index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("maintenance")

    /**
     * The nested adapter is resolved once at construction and reused for every read and write.
     */
    private val maintenanceBodyAdapter: JsonAdapter<MaintenanceRemoteBody.MaintenanceBody> =
        moshi.adapter(MaintenanceRemoteBody.MaintenanceBody::class.java, emptySet(), "maintenance")

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("MaintenanceRemoteBody").append(')')
    }

    override fun fromJson(reader: JsonReader): MaintenanceRemoteBody {
        var maintenance: MaintenanceRemoteBody.MaintenanceBody? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    maintenance = maintenanceBodyAdapter.fromJson(reader)
                    // An explicit JSON null fails here with unexpectedNull, while a key that never
                    // appears fails later with missingProperty.
                    if (maintenance == null) {
                        throw Util.unexpectedNull("maintenance", "maintenance", reader)
                    }
                }
                -1 -> {
                    // Both the name and its value must be consumed so that the reader lands on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key appears twice, the last value wins because the variable is reassigned.
        return MaintenanceRemoteBody(
            maintenance = maintenance ?: throw Util.missingProperty(
                "maintenance",
                "maintenance",
                reader
            )
        )
    }

    /**
     * Writing null at the root throws at once; nullSafe() wraps the adapter when null output is
     * wanted.
     */
    override fun toJson(writer: JsonWriter, value_: MaintenanceRemoteBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("maintenance")
        maintenanceBodyAdapter.toJson(writer, value_.maintenance)
        writer.endObject()
    }
}
