/*
 * Factory returning an anonymous UtilsService that relies only on default method bodies.
 */
@file:JvmName("UtilsServiceKt")

package com.vk.superapp.api.generated.utils

fun UtilsService(): UtilsService {
  return object : UtilsService {
  }
}
