/*
 * Supplies a FriendsService that relies entirely on the interface's default method bodies.
 */
@file:JvmName("FriendsServiceKt")

package com.vk.superapp.api.generated.friends

public fun FriendsService(): FriendsService {
  return object : FriendsService {
  }
}
