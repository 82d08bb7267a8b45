/*
 * Claims a list entry for the detailed average-mark row when it is an AverageMarkWrapperDetail,
 * whatever its position or neighbours.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

object AverageMarkDetailMatcher
    : (@JvmSuppressWildcards Any, @JvmSuppressWildcards List<Any>, @JvmSuppressWildcards Int) -> @JvmSuppressWildcards Boolean {
    override fun invoke(item: Any, items: List<Any>, position: Int): Boolean {
        return item is RecyclerItem.AverageMarkWrapperDetail
    }
}
