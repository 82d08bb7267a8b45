package ru.telvenex.schoolboy.interactor

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import ru.telvenex.schoolboy.data.network.response.GetArchiveResponse
import ru.telvenex.schoolboy.data.repository.StoryArchiveRepository

/**
 * The archive of favourite stories: a first page of every category, then more stories of one
 * category at a time.
 */
class StoryArchiveInteractors @Inject constructor(
    private val storyArchiveRepository: StoryArchiveRepository
) {
    fun getStoryArchiveFlow(): Flow<List<GetArchiveResponse>> = storyArchiveRepository.getStoryArchiveFlow()

    /**
     * These are the stories of one category, filled by loadOneItem and kept apart from the full
     * archive list.
     */
    fun getStoryOneItem(): Flow<List<GetArchiveResponse>> = storyArchiveRepository.getStoryOneItem()

    /**
     * A null category loads every category.
     */
    suspend fun loadArchiveStory(categoryId: Int?, limit: Int, offset: Int) {
        storyArchiveRepository.loadArchiveStory(categoryId, limit, offset)
    }

    /**
     * This pages through one category: offset is where the page starts and limit is the page size.
     */
    suspend fun loadOneItem(categoryId: Int, limit: Int, offset: Int) {
        storyArchiveRepository.loadOneItem(categoryId, limit, offset)
    }
}
