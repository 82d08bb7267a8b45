/*
 * Signals that a response lacked data required to build a result, and requires a message.
 */
package com.vk.superapp.api.internal.oauthrequests

internal class EmptyDataException(override val message: String) : IllegalStateException(message)
