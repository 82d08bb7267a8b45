/*
 * Creates a SuperAppService whose methods all come from the interface defaults.
 */
package com.vk.superapp.api.generated.superApp

fun SuperAppService(): SuperAppService = object : SuperAppService {}
