/*
 * Claims an item for the purpose delegate whenever it is a MarkPurposeVO, ignoring list and
 * position.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

object MarkPurposePredicate : (Any, List<Any>, Int) -> Boolean {
    override fun invoke(item: Any, items: List<Any>, position: Int): Boolean {
        return item is MarkPurposeVO
    }
}
