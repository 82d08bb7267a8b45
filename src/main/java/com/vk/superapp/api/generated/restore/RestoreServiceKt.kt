/*
 * Factory returning an anonymous RestoreService that overrides nothing, so every call uses the
 * interface's default bodies.
 */
package com.vk.superapp.api.generated.restore

public fun RestoreService(): RestoreService = object : RestoreService {
}
