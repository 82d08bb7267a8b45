/*
 * Defines a closed set of list item kinds: wrapped subject year marks, a wrapped average mark, and
 * singleton empty, loading and error states; being sealed, a `when` over them can be exhaustive.
 */
package ru.telvenex.schoolboy.ui.performance.mark.year

import ru.telvenex.schoolboy.data.network.response.GetAverageMark
import ru.telvenex.schoolboy.domain.performance.SubjectYearMark

sealed class RecyclerItem {
    data class SubjectYearMarkWrapper(val value: SubjectYearMark) : RecyclerItem()
    data class AverageMarkWrapper(val mark: GetAverageMark) : RecyclerItem()
    /**
     * These stateless states are objects, so each is a single shared instance and carries no data.
     */
    object EmptySubjectYearMarks : RecyclerItem()
    object LoadingSubjectYearMarks : RecyclerItem()
    object ErrorLoadingSubjectYearMarks : RecyclerItem()
}
