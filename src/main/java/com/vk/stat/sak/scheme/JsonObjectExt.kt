/*
 * Reads typed values out of a Gson JsonObject by member name. The get helpers expect the member to
 * be present and convertible. The opt helpers return null when the member is absent or JSON null.
 * The object helpers treat the member as a JSON string that holds serialized JSON, and parse that
 * text again with the supplied Gson.
 */
package com.vk.stat.sak.scheme

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

/**
 * Wraps the deprecated asCharacter accessor so callers can use asChar without a deprecation
 * warning.
 */
@Suppress("DEPRECATION")
val JsonElement.asChar: Char
    get() = asCharacter

/**
 * A missing member makes get return null, so the call throws a NullPointerException; a value that
 * cannot be converted throws from the Gson accessor.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun JsonObject.getString(name: String): String = get(name).asString

@Suppress("NOTHING_TO_INLINE")
inline fun JsonObject.getInt(name: String): Int = get(name).asInt

@Suppress("NOTHING_TO_INLINE")
inline fun JsonObject.getLong(name: String): Long = get(name).asLong

@Suppress("NOTHING_TO_INLINE")
inline fun JsonObject.getChar(name: String): Char = get(name).asChar

@Suppress("NOTHING_TO_INLINE")
inline fun JsonObject.getFloat(name: String): Float = get(name).asFloat

@Suppress("NOTHING_TO_INLINE")
inline fun JsonObject.getByte(name: String): Byte = get(name).asByte

@Suppress("NOTHING_TO_INLINE")
inline fun JsonObject.getDouble(name: String): Double = get(name).asDouble

@Suppress("NOTHING_TO_INLINE")
inline fun JsonObject.getShort(name: String): Short = get(name).asShort

@Suppress("NOTHING_TO_INLINE")
inline fun JsonObject.getBoolean(name: String): Boolean = get(name).asBoolean

/**
 * takeIf turns a JSON null member into Kotlin null, so for a member set to null, optString gives
 * null instead of throwing.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun JsonObject.optString(name: String): String? =
    get(name)?.takeIf { !it.isJsonNull }?.asString

@Suppress("NOTHING_TO_INLINE")
inline fun JsonObject.optInt(name: String): Int? =
    get(name)?.takeIf { !it.isJsonNull }?.asInt

@Suppress("NOTHING_TO_INLINE")
inline fun JsonObject.optLong(name: String): Long? =
    get(name)?.takeIf { !it.isJsonNull }?.asLong

@Suppress("NOTHING_TO_INLINE")
inline fun JsonObject.optChar(name: String): Char? =
    get(name)?.takeIf { !it.isJsonNull }?.asChar

@Suppress("NOTHING_TO_INLINE")
inline fun JsonObject.optFloat(name: String): Float? =
    get(name)?.takeIf { !it.isJsonNull }?.asFloat

@Suppress("NOTHING_TO_INLINE")
inline fun JsonObject.optByte(name: String): Byte? =
    get(name)?.takeIf { !it.isJsonNull }?.asByte

@Suppress("NOTHING_TO_INLINE")
inline fun JsonObject.optDouble(name: String): Double? =
    get(name)?.takeIf { !it.isJsonNull }?.asDouble

@Suppress("NOTHING_TO_INLINE")
inline fun JsonObject.optShort(name: String): Short? =
    get(name)?.takeIf { !it.isJsonNull }?.asShort

@Suppress("NOTHING_TO_INLINE")
inline fun JsonObject.optBoolean(name: String): Boolean? =
    get(name)?.takeIf { !it.isJsonNull }?.asBoolean

/**
 * The member must be a string whose text is JSON, such as the quoted text of an object; the
 * reified T supplies the class to parse into.
 */
inline fun <reified T : Any?> JsonObject.getObject(name: String, gson: Gson): T =
    gson.fromJson(get(name).asString, T::class.java)

/**
 * An anonymous TypeToken subclass captures the full generic type of T, such as List<Foo>, which
 * T::class.java would erase.
 */
inline fun <reified T : Any?> JsonObject.getParametrizedObject(name: String, gson: Gson): T =
    gson.fromJson(get(name).asString, object : TypeToken<T>() {}.type)

inline fun <reified T : Any?> JsonObject.optObject(name: String, gson: Gson): T? =
    get(name)?.takeIf { !it.isJsonNull }?.asString?.let {
        gson.fromJson(it, T::class.java)
    }

inline fun <reified T : Any?> JsonObject.optParametrizedObject(name: String, gson: Gson): T? =
    get(name)?.takeIf { !it.isJsonNull }?.asString?.let {
        gson.fromJson(get(name).asString, object : TypeToken<T>() {}.type)
    }
