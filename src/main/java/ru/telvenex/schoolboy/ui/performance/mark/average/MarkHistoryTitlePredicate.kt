/*
 * Claims an item for the title delegate whenever it is a TitleVO, ignoring list and position.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

object MarkHistoryTitlePredicate : (Any, List<Any>, Int) -> Boolean {
    override fun invoke(item: Any, items: List<Any>, position: Int): Boolean {
        return item is TitleVO
    }
}
