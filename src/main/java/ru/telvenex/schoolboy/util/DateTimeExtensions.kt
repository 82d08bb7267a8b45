@file:JvmName("DateTimeExtensionsKt")

package ru.telvenex.schoolboy.util

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset

/**
 * Epoch seconds as the wall-clock time of the device's zone.
 */
fun Long.convertLongToLocalDateTime(): LocalDateTime =
    Instant.ofEpochSecond(this).atZone(ZoneId.systemDefault()).toLocalDateTime()

/**
 * This and the extension share the JVM signature convertLongToLocalDateTime(long). This JVM name
 * keeps the two apart for Java callers.
 */
@JvmName("convertLongToLocalDateTimeOf")
fun convertLongToLocalDateTime(epochSeconds: Long): LocalDateTime = epochSeconds.convertLongToLocalDateTime()

/**
 * Epoch seconds read as UTC, the counterpart of toEpochSecond(ZoneOffset.UTC).
 */
fun Long.convertLongToLocalDateTimeUTS(): LocalDateTime = LocalDateTime.ofEpochSecond(this, 0, ZoneOffset.UTC)
