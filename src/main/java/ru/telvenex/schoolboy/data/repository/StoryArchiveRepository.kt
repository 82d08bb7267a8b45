/*
 * Serves favourite-story archive pages from the locally stored copy while it is still valid, and
 * otherwise from Api, then publishes the feed on a replaying flow. Both loaders ask
 * profileRepository for the page stored under the given limit, offset and category together with
 * its update time. A stale copy is deleted, and the fresh response is fetched and saved under the
 * same key. First pages go to storyArchiveFlow and further pages of one category to
 * storyOneItemFlow.
 */
package ru.telvenex.schoolboy.data.repository

import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.telvenex.schoolboy.data.network.Api
import ru.telvenex.schoolboy.data.network.request.StoryArchiveRequest
import ru.telvenex.schoolboy.data.network.response.GetArchiveResponse

/**
 * Favourite stories, by category and in pages; a page stays stored for an hour.
 */
class StoryArchiveRepository @Inject constructor(
    private val api: Api,
    private val profileRepository: ProfileRoomRepository
) {
    /**
     * With replay = 1, a collector that starts later still receives the last emitted list.
     */
    private val storyArchiveFlow = MutableSharedFlow<List<GetArchiveResponse>>(replay = 1)
    private val storyOneItemFlow = MutableSharedFlow<List<GetArchiveResponse>>(replay = 1)

    fun getStoryArchiveFlow(): Flow<List<GetArchiveResponse>> = storyArchiveFlow

    fun getStoryOneItem(): Flow<List<GetArchiveResponse>> = storyOneItemFlow

    /**
     * First page of the archive; a null category means all of them.
     */
    suspend fun loadArchiveStory(categoryId: Int?, limit: Int, offset: Int) {
        // A null category is looked up and saved as category 0 but sent to the API as null.
        val (updateTime, stored) =
            profileRepository.retrieveEncryptedMoreUserStoriesFavoritesAndUpdateTime(limit, offset, categoryId ?: 0)
        // updateTime is when the copy expires, so the stored page is reused only while that moment
        // is still ahead of now.
        val archive = if (stored != null && updateTime > LocalDateTime.now()) {
            stored.toStoryArchiveEntityOne()
        } else {
            // The stale row is removed before the request. If the request throws, nothing is
            // emitted and the old page is already gone.
            stored?.let { profileRepository.deleteStoriesFavoritesDB(it) }
            api.getArchiveResponse(StoryArchiveRequest(categoryId, limit, offset)).also {
                profileRepository.saveStoryFavoriteResponseToDatabase(it, categoryId ?: 0, limit, offset)
            }
        }
        storyArchiveFlow.emit(archive.feed)
    }

    /**
     * A further page of one category.
     */
    suspend fun loadOneItem(categoryId: Int, limit: Int, offset: Int) {
        // This follows the same path as loadArchiveStory, but the category is used as given and
        // the result goes to storyOneItemFlow.
        val (updateTime, stored) = profileRepository
            .retrieveEncryptedMoreUserStoriesFavoritesAndUpdateTime(limit, offset, categoryId)
        val archive = if (stored != null && updateTime > LocalDateTime.now()) {
            stored.toStoryArchiveEntityOne()
        } else {
            stored?.let { profileRepository.deleteStoriesFavoritesDB(it) }
            api.getArchiveResponse(StoryArchiveRequest(categoryId, limit, offset)).also {
                profileRepository.saveStoryFavoriteResponseToDatabase(it, categoryId, limit, offset)
            }
        }
        storyOneItemFlow.emit(archive.feed)
    }
}
