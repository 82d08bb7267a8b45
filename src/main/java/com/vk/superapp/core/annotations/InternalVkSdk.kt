/*
 * Marker annotation whose runtime retention keeps it visible to reflection.
 */
package com.vk.superapp.core.annotations

@Retention(AnnotationRetention.RUNTIME)
annotation class InternalVkSdk
