/*
 * List item pairing fetched homework materials with a cookie parameter string, compared by value.
 */
package ru.telvenex.schoolboy.ui.lesson

import ru.telvenex.schoolboy.data.network.response.HomeworkMaterials
import ru.telvenex.schoolboy.ui.common.list.RecyclerItem

data class StudyMaterials(
    val homeworkMaterials: HomeworkMaterials,
    val cookieParameter: String
) : RecyclerItem
