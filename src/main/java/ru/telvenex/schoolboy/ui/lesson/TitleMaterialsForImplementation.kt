/*
 * List item holding only a material count, so equal counts give equal items.
 */
package ru.telvenex.schoolboy.ui.lesson

import ru.telvenex.schoolboy.ui.common.list.RecyclerItem

data class TitleMaterialsForImplementation(val countMaterials: Int) : RecyclerItem
