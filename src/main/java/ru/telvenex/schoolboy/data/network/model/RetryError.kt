/*
 * Wraps another Throwable as its cause, distinguished only by this type.
 */
package ru.telvenex.schoolboy.data.network.model

class RetryError(
    error: Throwable
):Throwable(error)
