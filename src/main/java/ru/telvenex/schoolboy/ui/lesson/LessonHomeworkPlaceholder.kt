/*
 * One shared, stateless list row; every use refers to the same instance.
 */
package ru.telvenex.schoolboy.ui.lesson

import ru.telvenex.schoolboy.ui.common.list.RecyclerItem

object LessonHomeworkPlaceholder : RecyclerItem
