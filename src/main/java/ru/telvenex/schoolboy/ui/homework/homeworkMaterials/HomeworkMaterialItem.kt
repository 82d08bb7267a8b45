/*
 * Row model that pairs one homework material with a cookie string, for display in a RecyclerItem
 * list.
 */
package ru.telvenex.schoolboy.ui.homework.homeworkMaterials

import ru.telvenex.schoolboy.data.network.response.HomeworkMaterials
import ru.telvenex.schoolboy.ui.common.list.RecyclerItem

data class HomeworkMaterialItem(
    val homeworkAnswer: HomeworkMaterials,
    val cookieParameter: String
) : RecyclerItem
