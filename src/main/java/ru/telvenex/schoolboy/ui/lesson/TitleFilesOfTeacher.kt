/*
 * Stateless singleton list item, so every use refers to one shared instance.
 */
package ru.telvenex.schoolboy.ui.lesson

import ru.telvenex.schoolboy.ui.common.list.RecyclerItem

object TitleFilesOfTeacher : RecyclerItem
