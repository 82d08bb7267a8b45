/*
 * Factory returning a TinkoffService that relies entirely on its default implementations.
 */
package com.vk.superapp.api.generated.tinkoff

public fun TinkoffService(): TinkoffService = object : TinkoffService {
}
