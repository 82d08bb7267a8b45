/*
 * Picks the info card delegate for a row by item type alone, without consulting the list or the
 * position.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

public object RatingPlaceInfoMatcher : ((@JvmSuppressWildcards Any, @JvmSuppressWildcards List<Any>, @JvmSuppressWildcards Int) -> @JvmSuppressWildcards Boolean) {
  override fun invoke(item: Any, items: List<Any>, position: Int): Boolean {
    return item is RecyclerItem.RateInfoV0
  }
}
