package com.vk.superapp.api.generated.messages

/**
 * Creates a service for executing messages methods.
 */
public fun MessagesService(): MessagesService = object : MessagesService {
}
