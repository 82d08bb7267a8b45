/*
 * Gson helpers that unwrap the response field of a RootResponseDto envelope, building the generic
 * type at runtime from the reified T. They also convert strings into JSON primitives.
 */
package com.vk.common.api.generated

import com.google.gson.Gson
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader

inline fun <reified T> Gson.parse(reader: JsonReader): T {
  val type = TypeToken.getParameterized(
    RootResponseDto::class.java,
    T::class.java
  ).type
  // The token carries only T's class, so T must not itself be generic; use parseList for lists.
  return this.fromJson<RootResponseDto<T>>(reader, type).response as T
}
inline fun <reified T> Gson.parseList(reader: JsonReader): List<T> {
  val listOfTs = TypeToken.getParameterized(List::class.java, T::class.java)
  val type = TypeToken.getParameterized(
    RootResponseDto::class.java,
    listOfTs.type
  ).type
  return this.fromJson<RootResponseDto<List<T>>>(reader, type).response as List<T>
}
fun Gson.mapToJsonPrimitive(strings: List<String>): List<JsonPrimitive> = strings.map {
  // Each string is round-tripped through JSON, so it comes back as a string primitive.
  fromJson(toJson(it), JsonPrimitive::class.java)
}
