package com.vk.superapp.api.generated.storage

/**
 * Get StorageService instance
 */
public fun StorageService(): StorageService  = object : StorageService {
}
