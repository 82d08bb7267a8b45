package ru.telvenex.schoolboy.data.repository

import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import ru.telvenex.schoolboy.data.network.Api
import ru.telvenex.schoolboy.data.network.request.GetClassroomMarkRequest
import ru.telvenex.schoolboy.data.network.response.GetClassroomMarksResponse
import ru.telvenex.schoolboy.domain.performance.ClassroomMarksRatingEntity
import ru.telvenex.schoolboy.domain.performance.GetClassroomMarksEntity

/**
 * The class's rating by average mark, per academic term; kept stored for a while like the other
 * performance data.
 */
class RankPersonsRepository @Inject constructor(
    private val api: Api,
    private val performanceRoomRepository: PerformanceRoomRepository
) {
    /**
     * One flow per term, created on first use and kept. A collector that subscribes before the
     * first refresh still gets that refresh.
     */
    private val ratings = HashMap<String, MutableStateFlow<GetClassroomMarksEntity?>>()

    fun getClassroomMarksRating(academicTermId: String): Flow<GetClassroomMarksEntity> =
        ratingFlow(academicTermId).filterNotNull()

    suspend fun refreshClassroomMarksRating(academicTermId: String) {
        val (updateTime, stored) =
            performanceRoomRepository.retrieveEncryptedClassroomMarksAndUpdateTime(academicTermId)
        // The stored copy is used while its expiry time is still in the future.
        val response = if (stored != null && updateTime > LocalDateTime.now()) {
            stored.toGetClassroomMarksResponse()
        } else {
            // The stale row is deleted before the request, so a failed request leaves nothing
            // stored for the term.
            stored?.let { performanceRoomRepository.deleteClassroomMarks(it) }
            api.getClassroomMarksRating(GetClassroomMarkRequest(academicTermId)).also {
                performanceRoomRepository.saveClassroomMarksResponseToDatabase(it, academicTermId)
            }
        }
        ratingFlow(academicTermId).value = response.toEntity()
    }

    /**
     * The lock makes concurrent callers for one term share the same flow.
     */
    private fun ratingFlow(academicTermId: String) = synchronized(ratings) {
        ratings.getOrPut(academicTermId) { MutableStateFlow(null) }
    }

    /**
     * Pupils sharing a place make one row; it shows the user's own record when the user is among
     * them, and the photos of all of them.
     */
    private fun GetClassroomMarksResponse.toEntity() = GetClassroomMarksEntity(
        classroomMarksRating = classroomMarksRating
            .groupBy { it.leaderboardPlace }
            .map { (_, samePlace) ->
                val rating = samePlace.firstOrNull { it.isUserAccount == true } ?: samePlace.first()
                // groupBy keeps the order in which places first appear. For places 1, 2, 2, 3 this
                // gives three rows, the second with two photos.
                ClassroomMarksRatingEntity(
                    averageMark = rating.averageMark,
                    isUserAccount = rating.isUserAccount,
                    photoUrl = rating.photoUrl,
                    isUpRank = rating.isUpRank,
                    leaderboardPlace = rating.leaderboardPlace,
                    usersHaveSameRating = samePlace.map { it.photoUrl ?: "" }
                )
            },
        leaderboardPlaceText = leaderboardPlaceText
    )
}
