/*
 * Returns true only for RecyclerItem.RateHiddenV0 items, whatever the list or position.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

internal object HiddenElementPredicate : (Any?, List<*>, Int) -> Boolean {
    override fun invoke(item: Any?, items: List<*>, position: Int): Boolean =
        item is RecyclerItem.RateHiddenV0
}
