/*
 * Builds a JsonParser from a lambda run with the JSONObject as receiver, so callers need not
 * subclass JsonParser. Because the lambda returns a non-null T, this parser's parse never returns
 * null.
 */
@file:JvmName("JsonParserKt")

package com.vk.core.json

import org.json.JSONObject

inline fun <reified T : Any> createParser(crossinline createFromJson: JSONObject.() -> T): JsonParser<T> {
    return object : JsonParser<T>() {
        override fun parse(json: JSONObject): T = json.createFromJson()
    }
}
