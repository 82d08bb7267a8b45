/*
 * Creates a NotificationsService that relies only on the interface's default method bodies.
 */
package com.vk.superapp.api.generated.notifications

fun NotificationsService(): NotificationsService = object : NotificationsService {}
