@file:JvmName("GsonExtensionsKt")

package ru.telvenex.schoolboy.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.lang.reflect.Type
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * Gson for the JSON the app keeps itself (database columns, preferences, widget caches). Dates are
 * written as ISO strings, for example "2024-03-01T10:15:30" and "2024-03-01".
 */
val defaultGson: Gson = GsonBuilder()
    .registerTypeAdapter(LocalDateTime::class.java, IsoAdapter(LocalDateTime::parse).nullSafe())
    .registerTypeAdapter(LocalDate::class.java, IsoAdapter(LocalDate::parse).nullSafe())
    .create()

/**
 * null gives the text "null".
 */
fun Any?.toJson(): String = defaultGson.toJson(this)

@JvmName("toJsonOf")
fun toJson(value: Any?): String = defaultGson.toJson(value)

/**
 * The reified TypeToken keeps generic arguments, so a List<T> parses into T items rather than
 * maps.
 */
inline fun <reified T> Gson.fromJson(json: String): T =
    fromJson(json, object : TypeToken<T>() {}.type)

inline fun <reified T> Gson.fromJsonOrNull(json: String): T? =
    fromJsonOrNull(json, object : TypeToken<T>() {}.type)

/**
 * Null when the text is not JSON of the given type.
 */
fun <T> Gson.fromJsonOrNull(json: String, type: Type): T? =
    try {
        // JsonSyntaxException is also a JsonParseException, so malformed text and a wrong shape
        // both give null.
        fromJson<T>(json, type)
    } catch (e: JsonParseException) {
        null
    }

/**
 * The adapter is wrapped in nullSafe, so write and read never see a JSON null.
 */
private class IsoAdapter<T : Any>(private val parse: (CharSequence) -> T) : TypeAdapter<T>() {
    override fun write(writer: JsonWriter, value: T) {
        // toString drops zero seconds, as in "2024-03-01T10:15", and parse still reads that form.
        writer.value(value.toString())
    }

    override fun read(reader: JsonReader): T = parse(reader.nextString())
}
