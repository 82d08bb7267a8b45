/*
 * Selects the load-error row by item type alone, ignoring the list and position.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

internal object ErrorLoadingSubjectAverageMarksPredicate : (Any?, List<*>, Int) -> Boolean {
    override fun invoke(item: Any?, items: List<*>, position: Int): Boolean =
        item is RecyclerItem.ErrorLoadingSubjectAverageMarks
}
