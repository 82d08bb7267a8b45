/*
 * List item that bundles an academic term id and a subject into one params value.
 */
package ru.telvenex.schoolboy.ui.lesson

import ru.telvenex.schoolboy.domain.subject.Subject
import ru.telvenex.schoolboy.ui.common.list.RecyclerItem

data class ShowPerformanceButton(
    val params: ActionParams,
) : RecyclerItem {

    data class ActionParams(val academicTermId: String, val subject: Subject)
}
