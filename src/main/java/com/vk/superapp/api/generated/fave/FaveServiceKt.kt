/*
 * Supplies a FaveService whose methods all use the interface's default bodies.
 */
@file:JvmName("FaveServiceKt")

package com.vk.superapp.api.generated.fave

public fun FaveService(): FaveService {
  return object : FaveService {
  }
}
