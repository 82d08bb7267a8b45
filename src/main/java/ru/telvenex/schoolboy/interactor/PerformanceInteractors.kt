/*
 * Pairs a flow with a refresh for each kind of mark data. Both go to the mark repository, except
 * the term's class rating, which goes to the rating repository. Term and subject ids are Strings
 * for most calls but Ints for the per-subject rating. The only work done here is in the
 * per-subject rating, which folds pupils who share a leaderboard place into one row.
 */
package ru.telvenex.schoolboy.interactor

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.telvenex.schoolboy.data.network.response.GetAverageMark
import ru.telvenex.schoolboy.data.network.response.GetSubjectAverageMarkListResponse
import ru.telvenex.schoolboy.data.repository.MarkRepository
import ru.telvenex.schoolboy.data.repository.RankPersonsRepository
import ru.telvenex.schoolboy.domain.performance.ClassroomMarksRatingEntity
import ru.telvenex.schoolboy.domain.performance.GetClassroomMarksEntity
import ru.telvenex.schoolboy.domain.performance.SubjectFinalMarkWithClass
import ru.telvenex.schoolboy.domain.performance.SubjectPerformance
import ru.telvenex.schoolboy.domain.performance.SubjectYearMark

/**
 * Marks, averages and the class rating. An empty subject id stands for all subjects of the term.
 */
class PerformanceInteractors @Inject constructor(
    private val markRepository: MarkRepository,
    private val rankPersonsRepository: RankPersonsRepository
) {
    fun getSubjectPerformanceFlow(academicTermId: String, subjectId: String): Flow<SubjectPerformance> =
        markRepository.getSubjectPerformanceFlow(academicTermId, subjectId)

    suspend fun refreshSubjectPerformance(academicTermId: String, subjectId: String) {
        markRepository.refreshSubjectPerformance(academicTermId, subjectId)
    }

    /**
     * Only renames the repository's getAverageFlow and refreshAverage; it adds no logic of its
     * own.
     */
    fun getAverageMarkFlow(academicTermId: String, subjectId: String): Flow<GetAverageMark> =
        markRepository.getAverageFlow(academicTermId, subjectId)

    suspend fun refreshAverageMark(academicTermId: String, subjectId: String) {
        markRepository.refreshAverage(academicTermId, subjectId)
    }

    fun getSubjectAverageMarkListFlow(academicTermId: String): Flow<GetSubjectAverageMarkListResponse> =
        markRepository.getSubjectAverageMarkList(academicTermId)

    suspend fun refreshSubjectAverageMarkList(academicTermId: String) {
        markRepository.refreshSubjectAverageMarkList(academicTermId)
    }

    /**
     * Each SubjectYearMark holds a subject and its academic terms with marks, in the form read by
     * SubjectYearMarkJsonAdapter.
     */
    fun getSubjectYearMarkListFlow(academicTermId: String): Flow<List<SubjectYearMark>> =
        markRepository.getSubjectYearMarkListFlow(academicTermId)

    suspend fun refreshSubjectYearMarkList(academicTermId: String) {
        markRepository.refreshSubjectYearMarkList(academicTermId)
    }

    fun getSubjectFinalMarkWithClassFlow(academicTermId: String): Flow<SubjectFinalMarkWithClass> =
        markRepository.getSubjectFinalMarkWithClassFlow(academicTermId)

    suspend fun refreshSubjectFinalMarkWithClass(academicTermId: String) {
        markRepository.refreshSubjectFinalMarkWithClass(academicTermId)
    }

    /**
     * The class rating of the term, one row per leaderboard place.
     */
    fun getClassroomMarksRating(academicTermId: String): Flow<GetClassroomMarksEntity> =
        rankPersonsRepository.getClassroomMarksRating(academicTermId)

    suspend fun refreshClassroomMarksRating(academicTermId: String) {
        rankPersonsRepository.refreshClassroomMarksRating(academicTermId)
    }

    /**
     * The class rating in one subject. Pupils sharing a place make one row; it shows the user's
     * own record when the user is among them, and the photos of all of them.
     */
    fun getClassroomMarksRatingBySubject(academicTermId: Int, subjectId: Int): Flow<GetClassroomMarksEntity?> =
        markRepository.getClassroomMarksRatingBySubject(academicTermId, subjectId).map { response ->
            GetClassroomMarksEntity(
                classroomMarksRating = response.classroomMarksRating
                    .groupBy { it.leaderboardPlace }
                    .map { (_, samePlace) ->
                        val rating = samePlace.firstOrNull { it.isUserAccount } ?: samePlace.first()
                        // groupBy keeps places in the order they first appear, so rows follow the
                        // response's order. Groups are never empty, so first() always has a record
                        // to fall back on when the user is not in the group. usersHaveSameRating
                        // lists every photo in the group, with an empty string for a missing one.
                        // For example, places [1, 2, 2] with the user as the second record at
                        // place 2 give two rows. The second row is built from the user's record
                        // and lists two photos. An empty response list gives an empty rating that
                        // keeps the response's place text.
                        ClassroomMarksRatingEntity(
                            averageMark = rating.averageMark,
                            isUserAccount = rating.isUserAccount,
                            photoUrl = rating.photoUrl,
                            isUpRank = rating.isUpRank,
                            leaderboardPlace = rating.leaderboardPlace,
                            usersHaveSameRating = samePlace.map { it.photoUrl ?: "" }
                        )
                    },
                leaderboardPlaceText = response.leaderboardPlaceText
            )
        }

    /**
     * Takes Int ids like its flow, unlike the String ids of the other calls here.
     */
    suspend fun refreshClassroomMarksRatingBySubject(academicTermId: Int, subjectId: Int) {
        markRepository.refreshClassroomMarksRatingBySubject(academicTermId, subjectId)
    }
}
