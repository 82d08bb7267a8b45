/*
 * List item that carries a lesson's homework materials for display as teacher files.
 */
package ru.telvenex.schoolboy.ui.lesson

import ru.telvenex.schoolboy.data.network.response.HomeworkMaterials
import ru.telvenex.schoolboy.ui.common.list.RecyclerItem

data class FilesOfTeacherMaterials(
        val homeworkMaterials: HomeworkMaterials
) : RecyclerItem
