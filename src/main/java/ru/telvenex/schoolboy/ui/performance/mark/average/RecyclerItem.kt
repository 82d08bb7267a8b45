/*
 * Defines a closed set of list-row variants for average marks and class ratings, each carrying
 * only the data that kind of row needs. Because the class is sealed, a when expression over it
 * must handle every variant.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import java.io.Serializable

import ru.telvenex.schoolboy.data.network.response.GetAverageMark
import ru.telvenex.schoolboy.data.network.response.UserRating
import ru.telvenex.schoolboy.domain.performance.AcademicTerm
import ru.telvenex.schoolboy.domain.performance.ClassroomMarksRatingEntity
import ru.telvenex.schoolboy.domain.performance.SubjectAverageMark

sealed class RecyclerItem {
    /**
     * The count is nullable, so a row can exist before any count is known.
     */
    data class AverageMarkCount(
        val count: Int?
    ) : RecyclerItem()

    data class SubjectAverageMarkWrapper(
        val mark: SubjectAverageMark,
        val academicTerm: AcademicTerm
    ) : RecyclerItem()
    data class EmptySubjectAverageMarks(
        val academicTerm: AcademicTerm
    ) : RecyclerItem()

    /**
     * This is the only variant that also implements Serializable. Only previousAverageMark
     * defaults to null; previouslyAcademicTermsTitle must always be passed explicitly.
     */
    data class AverageMarkWrapperDetail(
        val mark: GetAverageMark,
        val academicTerm: AcademicTerm,
        val previousAverageMark: String? = null,
        val previouslyAcademicTermsTitle: String?
    ) : RecyclerItem(), Serializable

    /**
     * Stateless states are singleton objects, so every use refers to one shared instance.
     */
    object LoadingSubjectAverageMarks : RecyclerItem()
    object ErrorLoadingSubjectAverageMarks : RecyclerItem()

    data class FutureAcademicTerm(
        val academicTerm: AcademicTerm
    ) : RecyclerItem()

    data class RateHiddenV0(
        val allRatePlaces: List<ClassroomMarksRatingEntity>
    ) : RecyclerItem()

    data class RatePlaceWrapper(
        val place: UserRating?,
        val academicTerm: AcademicTerm
    ) : RecyclerItem()

    object RateInfoV0 : RecyclerItem()
}
