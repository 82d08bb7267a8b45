/*
 * Row model for one submitted homework answer, tagged with its homework id and whether its
 * deadline has passed.
 */
package ru.telvenex.schoolboy.ui.homework.homeworkMaterials

import ru.telvenex.schoolboy.data.network.response.HomeworkAnswer
import ru.telvenex.schoolboy.ui.common.list.RecyclerItem

data class HomeworkAnswerItem(
    val homeworkId: String?,
    val homeworkAnswer: HomeworkAnswer,
    val isDeadlineExpired: Boolean
) : RecyclerItem
