/*
 * Factory returning a TranslationsService object that overrides none of its members.
 */
package com.vk.superapp.api.generated.translations

public fun TranslationsService(): TranslationsService = object : TranslationsService {
}
