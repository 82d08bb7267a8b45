/*
 * Picks the empty-marks row for an entry only when it is EmptySubjectAverageMarks; list contents
 * and position play no part.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

object EmptySubjectAverageMarksMatcher : (@JvmSuppressWildcards Any, @JvmSuppressWildcards List<Any>, @JvmSuppressWildcards Int) -> @JvmSuppressWildcards Boolean {
    override fun invoke(item: Any, items: List<Any>, position: Int): Boolean {
        return item is RecyclerItem.EmptySubjectAverageMarks
    }
}
