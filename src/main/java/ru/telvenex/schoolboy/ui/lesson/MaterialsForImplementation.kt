/*
 * Pairs homework materials with a cookie parameter as a single item for a recycler list.
 */
package ru.telvenex.schoolboy.ui.lesson

import ru.telvenex.schoolboy.data.network.response.HomeworkMaterials
import ru.telvenex.schoolboy.ui.common.list.RecyclerItem

data class MaterialsForImplementation(
    val homeworkMaterials: HomeworkMaterials,
    val cookieParameter: String,
) : RecyclerItem
