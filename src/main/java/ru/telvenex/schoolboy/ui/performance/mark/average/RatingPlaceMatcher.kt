/*
 * Picks the rate-place delegate only when the item is a RatePlaceWrapper, and ignores the list and
 * the position.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

public object RatingPlaceMatcher : ((@JvmSuppressWildcards Any, @JvmSuppressWildcards List<Any>, @JvmSuppressWildcards Int) -> @JvmSuppressWildcards Boolean) {
  override fun invoke(item: Any, items: List<Any>, position: Int): Boolean {
    return item is RecyclerItem.RatePlaceWrapper
  }
}
