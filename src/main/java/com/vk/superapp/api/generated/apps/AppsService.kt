package com.vk.superapp.api.generated.apps

/**
 * Creates an [AppsService] that relies on the interface's default method implementations.
 */
fun AppsService() = object : AppsService {}
