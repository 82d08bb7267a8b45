package ru.telvenex.schoolboy.data.repository

import javax.inject.Inject
import ru.telvenex.schoolboy.data.network.Api
import ru.telvenex.schoolboy.data.network.request.StoryButtonRequest
import ru.telvenex.schoolboy.data.network.request.StoryStatePollRequest
import ru.telvenex.schoolboy.data.network.request.StoryWatchedRequest
import ru.telvenex.schoolboy.data.network.response.StatusSendResponse

/**
 * Sends what the user did with a story slide. A sent statistic changes the stories' state, so the
 * stored stories are dropped and the next load asks the server.
 */
class StateSendRepository @Inject constructor(
    private val api: Api,
    private val profileRepository: ProfileRoomRepository
) {
    /**
     * Stories are invalidated only after the send returns. A failed send throws and leaves them
     * stored.
     */
    suspend fun sendButton(group: Int, slide: Int, button: Int): StatusSendResponse =
        api.sendButton(StoryButtonRequest(group, slide, button)).also { profileRepository.invalidateStories() }

    suspend fun sendWatched(group: Int, slide: Int): StatusSendResponse =
        api.sendWatched(StoryWatchedRequest(group, slide)).also { profileRepository.invalidateStories() }

    suspend fun sendPollStates(group: Int, slide: Int, quiz_option: Int): StatusSendResponse =
        api.sendPollStates(StoryStatePollRequest(group, slide, quiz_option))
            .also { profileRepository.invalidateStories() }
}
