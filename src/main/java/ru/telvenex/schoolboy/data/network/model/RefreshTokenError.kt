/*
 * Throwable pairing an error type with its description, both placed in its message.
 */
package ru.telvenex.schoolboy.data.network.model

data class RefreshTokenError(val errorType: String, val errorDescription: String) :
    Throwable(message = "errorType: $errorType message: $errorDescription")
