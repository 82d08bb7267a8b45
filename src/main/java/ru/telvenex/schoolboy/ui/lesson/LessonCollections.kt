/*
 * List item with the lesson name, theme and collection ids; it is Serializable, so it can be
 * written with Java serialization.
 */
package ru.telvenex.schoolboy.ui.lesson

import ru.telvenex.schoolboy.ui.common.list.RecyclerItem
import java.io.Serializable

data class LessonCollections(
        val lesson: String?,
        val theme: String?,
        val collectionsIds: List<Int>
) : RecyclerItem, Serializable
