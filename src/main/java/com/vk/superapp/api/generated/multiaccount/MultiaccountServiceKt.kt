/*
 * Creates a MultiaccountService as an anonymous object that overrides nothing.
 */
package com.vk.superapp.api.generated.multiaccount

fun MultiaccountService(): MultiaccountService = object : MultiaccountService {}
