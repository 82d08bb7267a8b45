/*
 * Creates a UxpollsService that keeps every default method body unchanged.
 */
package com.vk.superapp.api.generated.uxpolls

fun UxpollsService(): UxpollsService = object : UxpollsService {
}
