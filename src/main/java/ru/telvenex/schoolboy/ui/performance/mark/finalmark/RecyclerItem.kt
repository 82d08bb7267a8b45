/*
 * Defines a closed set of list row kinds: an average-mark row, one row per subject final mark, and
 * singleton loading, error and empty state rows.
 */
package ru.telvenex.schoolboy.ui.performance.mark.finalmark

import ru.telvenex.schoolboy.data.network.response.GetAverageMark
import ru.telvenex.schoolboy.domain.performance.SubjectFinalMark

sealed class RecyclerItem {

    /**
     * The term title is nullable, so an average row can have no title.
     */
    data class AverageMarkWrapper(
        val mark: GetAverageMark,
        val previouslyAcademicTermsTitle: String?
    ) : RecyclerItem()

    data class SubjectFinalMarkWrapper(val value: SubjectFinalMark) : RecyclerItem()

    object ErrorLoadingSubjectFinalMarks : RecyclerItem()

    object LoadingSubjectFinalMarks : RecyclerItem()

    object EmptySubjectFinalMarks : RecyclerItem()

}
