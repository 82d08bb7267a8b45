/*
 * Accepts ShowPerformanceButton items for the subject-performance row; every other value, null
 * included, yields false.
 */
package ru.telvenex.schoolboy.ui.lesson

internal object SubjectPerformanceMatcher : (Any?, List<Any?>, Int) -> Boolean {
    override operator fun invoke(
        item: Any?,
        list: List<Any?>,
        position: Int,
    ): Boolean =
        item is ShowPerformanceButton
}
