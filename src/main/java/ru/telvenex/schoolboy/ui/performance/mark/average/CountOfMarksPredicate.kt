/*
 * Matches only mark-count items; the list and position arguments are ignored.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

internal object CountOfMarksPredicate : (Any?, List<*>, Int) -> Boolean {
    override fun invoke(item: Any?, items: List<*>, position: Int): Boolean =
        item is RecyclerItem.AverageMarkCount
}
