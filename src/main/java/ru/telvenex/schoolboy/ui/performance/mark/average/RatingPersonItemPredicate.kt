/*
 * Lets the rating-row delegate claim an item only when it is a ClassroomMarksRatingEntity; the
 * list and position are unused.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import ru.telvenex.schoolboy.domain.performance.ClassroomMarksRatingEntity

private object RatingPersonItemPredicate :
    (Any?, List<Any?>, Int) -> Boolean {
    override fun invoke(item: Any?, items: List<Any?>, position: Int): Boolean =
        item is ClassroomMarksRatingEntity
}
