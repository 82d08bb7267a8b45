/*
 * Routes an entry to the loading row only when it is LoadingSubjectAverageMarks; neighbouring
 * items and position are ignored.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

object LoadingSubjectAverageMarksMatcher : (@JvmSuppressWildcards Any, @JvmSuppressWildcards List<Any>, @JvmSuppressWildcards Int) -> @JvmSuppressWildcards Boolean {
    override fun invoke(item: Any, items: List<Any>, position: Int): Boolean {
        return item is RecyclerItem.LoadingSubjectAverageMarks
    }
}
