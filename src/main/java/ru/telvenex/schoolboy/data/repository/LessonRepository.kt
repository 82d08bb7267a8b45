/*
 * Serves lessons as flows from a 14-entry LRU cache of state flows keyed by lesson id.
 * refreshLesson uses the stored lesson while its expiry is in the future; otherwise it deletes
 * stored data, fetches the lesson from the API, saves its homeworks and the lesson, then publishes
 * it to that lesson's flow.
 */
package ru.telvenex.schoolboy.data.repository

import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import ru.telvenex.schoolboy.data.network.Api
import ru.telvenex.schoolboy.data.network.request.LessonRequest
import ru.telvenex.schoolboy.domain.lesson.Lesson
import ru.telvenex.schoolboy.util.MutableStateFlowLruCache
import ru.telvenex.schoolboy.util.setValueAsUnique

class LessonRepository @Inject constructor(
    private val api: Api,
    private val homeworkRoomRepository: HomeworkRoomRepository,
    private val lessonRoomRepository: LessonRoomRepository,
) {
    private val lessonFlows = MutableStateFlowLruCache<String, Lesson>(14)

    fun clearCache() {
        lessonFlows.evictAll()
    }

    /**
     * filterNotNull skips null values, so collectors get nothing until refreshLesson has set a
     * lesson.
     */
    fun getLessonFlow(lessonId: String): Flow<Lesson> = lessonFlows[lessonId].filterNotNull()

    suspend fun refreshLesson(lessonId: String) {
        val (expiryDate, lessonRoom) = lessonRoomRepository.retrieveEncryptedLessonAndUpdateTime(lessonId)
        val lessonFlow = lessonFlows[lessonId]
        // Both checks are needed: a future expiry with no stored lesson still falls through to the
        // network fetch.
        if (expiryDate > LocalDateTime.now() && lessonRoom != null) {
            lessonFlow.setValueAsUnique(lessonRoom.toLesson())
            return
        }

        // Drop the stale cached lesson, or all encrypted ones when none is cached
        if (lessonRoom != null)  {
            lessonRoomRepository.deleteLesson(lessonRoom)
        } else {
            lessonRoomRepository.deleteAllLessonsWithEncryptedAccessToken()
        }

        val lesson = api.getLesson(LessonRequest(lessonId))
        homeworkRoomRepository.updateHomeworksDB(lesson.period, lesson.homeworks, lesson.themeIds)
        lessonRoomRepository.saveLessonResponseToDatabase(lesson, lessonId)
        lessonFlow.setValueAsUnique(lesson)
    }
}
