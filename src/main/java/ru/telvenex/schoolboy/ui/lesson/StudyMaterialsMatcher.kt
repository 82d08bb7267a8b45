/*
 * Matches only StudyMaterials items; null and other types return false, and list and position are
 * ignored.
 */
package ru.telvenex.schoolboy.ui.lesson

internal object StudyMaterialsMatcher : (Any?, List<Any?>, Int) -> Boolean {
    override operator fun invoke(
        item: Any?,
        list: List<Any?>,
        position: Int,
    ): Boolean =
        item is StudyMaterials
}
