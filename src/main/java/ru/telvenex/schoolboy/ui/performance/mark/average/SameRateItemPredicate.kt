/*
 * Accepts any String or null item for the avatar delegate; the list and position are unused.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

private object SameRateItemPredicate: (Any?, List<Any?>, Int) -> Boolean {
    override fun invoke(item: Any?, items: List<Any?>, position: Int): Boolean =
        item == null || item is String
}
