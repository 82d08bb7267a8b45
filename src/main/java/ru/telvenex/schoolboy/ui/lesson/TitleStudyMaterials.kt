/*
 * Value-compared list item that carries a count of materials and nothing else.
 */
package ru.telvenex.schoolboy.ui.lesson

import ru.telvenex.schoolboy.ui.common.list.RecyclerItem

data class TitleStudyMaterials(val countMaterials: Int) : RecyclerItem
