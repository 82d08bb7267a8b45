/*
 * Forwards button presses, watched marks and poll answers for a slide within a group to the
 * repository, and returns its StatusSendResponse unchanged.
 */
package ru.telvenex.schoolboy.interactor

import javax.inject.Inject
import ru.telvenex.schoolboy.data.network.response.StatusSendResponse
import ru.telvenex.schoolboy.data.repository.StateSendRepository

class SendRequestInteractors @Inject constructor(
    private val repository: StateSendRepository
) {
    suspend fun sendButton(group: Int, slide: Int, button: Int): StatusSendResponse = repository.sendButton(group, slide, button)

    suspend fun sendWatched(group: Int, slide: Int): StatusSendResponse = repository.sendWatched(group, slide)

    /**
     * quiz_option is passed on unchanged, with no range check here.
     */
    suspend fun sendPollStates(group: Int, slide: Int, quiz_option: Int): StatusSendResponse = repository.sendPollStates(group, slide, quiz_option)
}
