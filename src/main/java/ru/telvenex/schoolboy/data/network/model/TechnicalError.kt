/*
 * Throwable that carries an integer code alongside its message.
 */
package ru.telvenex.schoolboy.data.network.model

class TechnicalError(
    val code: Int,
    message: String
) : Throwable(
    message = message
)
