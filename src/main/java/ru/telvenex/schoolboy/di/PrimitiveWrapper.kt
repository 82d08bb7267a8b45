/*
 * Boxes one value so a primitive flag can be bound by qualifier.
 */
package ru.telvenex.schoolboy.di

data class PrimitiveWrapper<out T>(val value: T)
