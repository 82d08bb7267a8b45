/*
 * Each call returns a new instance relying entirely on the interface defaults.
 */
package com.vk.superapp.api.generated.vkStart

fun VkStartService(): VkStartService = object : VkStartService {}
