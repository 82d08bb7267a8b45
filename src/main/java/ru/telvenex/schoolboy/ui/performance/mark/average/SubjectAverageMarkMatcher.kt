/*
 * Routes a row to the subject average mark delegate only when its item is a
 * SubjectAverageMarkWrapper, leaving the list and the position unused.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

public object SubjectAverageMarkMatcher : ((@JvmSuppressWildcards Any, @JvmSuppressWildcards List<Any>, @JvmSuppressWildcards Int) -> @JvmSuppressWildcards Boolean) {
  override fun invoke(item: Any, items: List<Any>, position: Int): Boolean {
    return item is RecyclerItem.SubjectAverageMarkWrapper
  }
}
