package ru.telvenex.schoolboy.domain.story

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import ru.telvenex.schoolboy.data.repository.ProfileRepository
import ru.telvenex.schoolboy.util.ErrorHandler

/**
 * An empty story list maps to false. A failed loadStory is reported and does not stop the stories
 * flow being collected.
 */
class HasUnreadStoriesUC @Inject constructor(
    private val repository: ProfileRepository,
    private val errorHandler: ErrorHandler
) {
    /**
     * True while any story is not watched. Collecting loads the stories; a failed load is
     * reported and the flow keeps waiting.
     */
    fun execute(): Flow<Boolean> = repository.getStoriesFlow()
        .map { stories -> stories.stories.any { it.state == StateEnum.NEW } }
        .onStart {
            try {
                repository.loadStory()
            } catch (e: Throwable) {
                errorHandler.proceed(e)
            }
        }
}
