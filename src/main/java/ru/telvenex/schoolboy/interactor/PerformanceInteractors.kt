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
        rankPersonsRepository.getClassroomMarksRating(academicTermId).map { response ->
            GetClassroomMarksEntity(
                classroomMarksRating = response.classroomMarksRating.map {
                    ClassroomMarksRatingEntity(
                        it.averageMark, it.isUserAccount, it.photoUrl, it.isUpRank, it.leaderboardPlace, emptyList()
                    )
                }.joinSamePlaces(),
                leaderboardPlaceText = response.leaderboardPlaceText
            )
        }

    suspend fun refreshClassroomMarksRating(academicTermId: String) {
        rankPersonsRepository.refreshClassroomMarksRating(academicTermId)
    }

    /**
     * The class rating in one subject, one row per leaderboard place.
     */
    fun getClassroomMarksRatingBySubject(academicTermId: Int, subjectId: Int): Flow<GetClassroomMarksEntity?> =
        markRepository.getClassroomMarksRatingBySubject(academicTermId, subjectId).map { response ->
            GetClassroomMarksEntity(
                classroomMarksRating = response.classroomMarksRating.map {
                    ClassroomMarksRatingEntity(
                        it.averageMark, it.isUserAccount, it.photoUrl, it.isUpRank, it.leaderboardPlace, emptyList()
                    )
                }.joinSamePlaces(),
                leaderboardPlaceText = response.leaderboardPlaceText
            )
        }

    suspend fun refreshClassroomMarksRatingBySubject(academicTermId: Int, subjectId: Int) {
        markRepository.refreshClassroomMarksRatingBySubject(academicTermId, subjectId)
    }

    /**
     * Pupils sharing a place become one row that carries the photos of all of them and counts as
     * the user's row when the user is among them.
     */
    private fun List<ClassroomMarksRatingEntity>.joinSamePlaces(): List<ClassroomMarksRatingEntity> =
        groupBy { it.leaderboardPlace }.values.map { samePlace ->
            val row = samePlace.firstOrNull { it.isUserAccount == true } ?: samePlace.first()
            row.copy(usersHaveSameRating = samePlace.map { it.photoUrl.orEmpty() })
        }
}
