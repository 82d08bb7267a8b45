@file:JvmName("CollectionExtensionsKt")

package ru.telvenex.schoolboy.util

/**
 * Puts [item] in place of the first element matching [predicate]; the list is left as it is when
 * none matches.
 */
fun <T> MutableList<T>.replaceWith(item: T, predicate: (T) -> Boolean) {
    // Only the first match is replaced; later matches stay.
    val index = indexOfFirst(predicate)
    if (index != -1) {
        this[index] = item
    }
}
