/*
 * Creates a StoreService instance that relies entirely on the interface defaults.
 */
package com.vk.superapp.api.generated.store

fun StoreService(): StoreService = object : StoreService {}
