/*
 * Claims an item for the motivation delegate whenever it is a MarkMotivationVO, ignoring list and
 * position.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

object MarkMotivationPredicate : (Any, List<Any>, Int) -> Boolean {
    override fun invoke(item: Any, items: List<Any>, position: Int): Boolean {
        return item is MarkMotivationVO
    }
}
