/*
 * Factory returning an anonymous SettingsService that overrides nothing, so every call uses the
 * interface's default bodies.
 */
package com.vk.superapp.api.generated.settings

public fun SettingsService(): SettingsService = object : SettingsService {
}
