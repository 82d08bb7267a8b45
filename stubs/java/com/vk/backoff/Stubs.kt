// Stand-in for VK SDK classes not in the tree (package com.vk.backoff): called members only.
package com.vk.backoff

import android.os.SystemClock
import kotlin.math.pow
import kotlin.random.Random

/**
 * Gives the wait before a retry from the number of retries so far.
 */
interface BackoffAlgorithm {
    fun interval(retryCount: Int): Long
}

class ExponentialAlgorithm(
    private val minIntervalMs: Long,
    private val maxIntervalMs: Long,
    private val factor: Float,
    private val jitter: Float
) : BackoffAlgorithm {
    override fun interval(retryCount: Int): Long {
        val base = (minIntervalMs * factor.toDouble().pow(retryCount)).coerceAtMost(maxIntervalMs.toDouble())
        val spread = base * jitter
        return (base + Random.nextDouble(-spread, spread + Double.MIN_VALUE)).toLong().coerceIn(1L, maxIntervalMs)
    }
}

/**
 * Counts retries; interval() gives 0 once the retry count or the time since the first retry runs
 * out.
 */
class Backoff(
    private val algorithm: BackoffAlgorithm,
    private val maxRetryCount: Int = Int.MAX_VALUE,
    private val maxElapsedTimeMs: Long = Long.MAX_VALUE
) {
    var retryCount = 0
        private set

    private var startTime = 0L

    fun interval(): Long {
        val now = SystemClock.elapsedRealtime()
        if (retryCount == 0) startTime = now
        if (retryCount >= maxRetryCount || now - startTime >= maxElapsedTimeMs) return 0L
        return algorithm.interval(retryCount++)
    }
}
