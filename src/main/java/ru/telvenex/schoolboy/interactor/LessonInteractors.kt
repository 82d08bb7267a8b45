/*
 * Gives callers a lesson flow by id from LessonRepository and a way to refresh that lesson by the
 * same id.
 */
package ru.telvenex.schoolboy.interactor

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import ru.telvenex.schoolboy.data.repository.LessonRepository
import ru.telvenex.schoolboy.domain.lesson.Lesson

class LessonInteractors @Inject constructor(
    private val lessonRepository: LessonRepository,
) {
    fun getLessonFlow(lessonId: String): Flow<Lesson> = lessonRepository.getLessonFlow(lessonId)
    suspend fun refreshLesson(lessonId: String) = lessonRepository.refreshLesson(lessonId)
}
