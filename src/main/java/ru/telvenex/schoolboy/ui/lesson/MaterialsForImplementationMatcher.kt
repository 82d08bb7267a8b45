/*
 * Returns true only for MaterialsForImplementation items, and false for null and other types; list
 * and position are not consulted.
 */
package ru.telvenex.schoolboy.ui.lesson

internal object MaterialsForImplementationMatcher : (Any?, List<Any?>, Int) -> Boolean {
    override operator fun invoke(
        item: Any?,
        list: List<Any?>,
        position: Int,
    ): Boolean =
        item is MaterialsForImplementation
}
