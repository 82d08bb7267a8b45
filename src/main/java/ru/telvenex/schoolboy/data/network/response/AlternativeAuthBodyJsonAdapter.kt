/*
 * Converts AlternativeAuthBody to and from JSON with Moshi. One nested adapter handles the boolean
 * field, and one shared nullable-string adapter handles the three string fields. fromJson walks
 * the object once, matches keys by their index in options and skips unknown keys. It builds the
 * result only after endObject. The enabled flag must be present and non-null, while login,
 * password and token stay null when missing or null.
 */
package ru.telvenex.schoolboy.data.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AlternativeAuthBodyJsonAdapter(moshi: Moshi) : JsonAdapter<AlternativeAuthBody>() {

    /**
     * Key order here fixes the indices selectName returns: 0 enabled, 1 login, 2 password, 3
     * token, and -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("enabled", "login", "password", "token")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "enabled")

    /**
     * Shared by login, password and token, so all three parse and write the same way.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "login")

    override fun toString(): String {
        val sb = StringBuilder(41).run { append("GeneratedJsonAdapter("); append("AlternativeAuthBody"); toString() }
        return sb + ")"
    }

    override fun fromJson(reader: JsonReader): AlternativeAuthBody {
        // Starts null so that after the loop a missing "enabled" key can be told apart from a
        // false value.
        var enabled: Boolean? = null
        var login: String? = null
        var password: String? = null
        var token: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // A matched name is consumed by selectName, but on -1 the name is still pending, so
            // the skip branch removes the name and then its value.
            when (reader.selectName(options)) {
                // An explicit JSON null for enabled fails here with unexpectedNull, while an
                // absent key fails later with missingProperty.
                0 -> enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled", reader)
                1 -> login = nullableStringAdapter.fromJson(reader)
                2 -> password = nullableStringAdapter.fromJson(reader)
                3 -> token = nullableStringAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }

        reader.endObject()

        return AlternativeAuthBody(
            enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
            login = login,
            password = password,
            token = token
        )
    }

    override fun toJson(writer: JsonWriter, value_: AlternativeAuthBody?) {
        // A null root value is rejected, because this adapter writes only a full object.
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, value.enabled)
        writer.name("login")
        nullableStringAdapter.toJson(writer, value.login)
        writer.name("password")
        nullableStringAdapter.toJson(writer, value.password)
        writer.name("token")
        nullableStringAdapter.toJson(writer, value.token)
        writer.endObject()
    }
}
