/*
 * Matches only ThreeStoryDetail items; payloads and position are ignored.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

object GridStoryPredicate : (Any, List<Any>, Int) -> Boolean {
    override fun invoke(item: Any, payloads: List<Any>, position: Int): Boolean {
        return item is ThreeStoryDetail
    }
}
