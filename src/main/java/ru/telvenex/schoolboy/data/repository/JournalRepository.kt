/*
 * Keeps the latest digest list from the API in a replaying shared flow: refreshDigests fetches and
 * emits it, getDigestFlow maps it to one digest or null, and markDigestAsViewed swaps in the
 * server's updated digest and re-emits the list.
 */
package ru.telvenex.schoolboy.data.repository

import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import ru.telvenex.schoolboy.data.network.Api
import ru.telvenex.schoolboy.data.network.request.ChangeDigestViewedRequest
import ru.telvenex.schoolboy.domain.journal.Digest
import ru.telvenex.schoolboy.util.replaceWith

class JournalRepository @Inject constructor(private val api: Api) {
    private var refreshDigestsJob: Job? = null
    private val digestsFlow = MutableSharedFlow<List<Digest>>(replay = 1)

    fun getDigestsFlow(): Flow<List<Digest>> = digestsFlow.asSharedFlow()

    suspend fun refreshDigests() {
        // An earlier fetch that is still running makes this call return at once instead of
        // starting a second request.
        if (refreshDigestsJob?.isActive == true) return
        // NonCancellable keeps the fetch and emit going if the caller is cancelled, while
        // withContext still waits for the launched job.
        withContext(NonCancellable) {
            refreshDigestsJob = launch {
                digestsFlow.emit(api.getDigests().digestList)
            }
        }
    }

    fun getDigestFlow(digestId: String) =
        getDigestsFlow().map { it.firstOrNull { it.id == digestId } }

    suspend fun markDigestAsViewed(digestId: String) {
        val response = api.changeDigestViewed(ChangeDigestViewedRequest(digestId))
        // Needs a refresh to have emitted first, since last() throws on an empty replay cache.
        val digests = digestsFlow.replayCache.last().toMutableList()
        digests.replaceWith(response) { it.id == response.id }
        digestsFlow.emit(digests)
    }
}
