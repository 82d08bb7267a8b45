/*
 * Each call returns a new instance that uses only the interface's default method bodies.
 */
package com.vk.superapp.api.generated.vkRun

fun VkRunService(): VkRunService = object : VkRunService {}
