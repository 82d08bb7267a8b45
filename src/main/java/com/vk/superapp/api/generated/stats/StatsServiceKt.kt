package com.vk.superapp.api.generated.stats

/**
 * Get StatsService instance
 */
public fun StatsService(): StatsService  = object : StatsService {
}
