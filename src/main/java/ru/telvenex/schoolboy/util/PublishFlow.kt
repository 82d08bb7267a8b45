package ru.telvenex.schoolboy.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Hot flow without replay: collectors get only the values passed after they started collecting.
 */
class PublishFlow<T> private constructor(
    private val flow: MutableSharedFlow<T>
) : Flow<T> by flow {

    constructor() : this(MutableSharedFlow(extraBufferCapacity = BUFFER_CAPACITY))

    /**
     * Never suspends; a value passed while no one collects is dropped.
     */
    fun pass(value: T) {
        // Up to 16 values can wait for a slow collector. Past that, tryEmit returns false and the
        // value is lost.
        flow.tryEmit(value)
    }

    private companion object {
        const val BUFFER_CAPACITY = 16
    }
}
