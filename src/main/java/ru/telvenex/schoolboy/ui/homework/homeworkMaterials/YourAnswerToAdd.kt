/*
 * List entry with no data; as an object, a single instance serves wherever it appears.
 */
package ru.telvenex.schoolboy.ui.homework.homeworkMaterials

import ru.telvenex.schoolboy.ui.common.list.RecyclerItem

object YourAnswerToAdd : RecyclerItem
