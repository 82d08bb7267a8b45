/*
 * Matches only MarkStatisticsVO items for the recycler statistics delegate, ignoring the list and
 * position.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

@Suppress("unused")
internal object RecyclerMarkStatisticsPredicate : (Any?, List<Any>, Int) -> Boolean {
    override fun invoke(item: Any?, items: List<Any>, position: Int): Boolean {
        return item is MarkStatisticsVO
    }
}
