/*
 * Wraps another Throwable as its cause, distinguished only by this type.
 */
package ru.telvenex.schoolboy.data.network.model

class SilentError(
    error: Throwable
):Throwable(error)
