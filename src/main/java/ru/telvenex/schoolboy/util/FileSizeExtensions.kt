/*
 * Converts byte counts to binary megabytes: 1048576 bytes give 1.0.
 */
package ru.telvenex.schoolboy.util

private const val BYTES_IN_MEGABYTE = 1024.0 * 1024.0

fun Long.bytesToMegabytes(): Double = this / BYTES_IN_MEGABYTE
