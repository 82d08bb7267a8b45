package ru.telvenex.schoolboy.domain.journal

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import ru.telvenex.schoolboy.data.repository.JournalRepository
import ru.telvenex.schoolboy.util.ErrorHandler

class HasUnreadDigestsUC @Inject constructor(
    private val repository: JournalRepository,
    private val errorHandler: ErrorHandler
) {
    /**
     * True while any digest is not viewed. Collecting starts a refresh; a failed refresh is
     * reported and the flow keeps waiting for digests.
     */
    fun execute(): Flow<Boolean> = repository.getDigestsFlow()
        .map { digests -> digests.any { !it.viewed } }
        .onStart {
            try {
                repository.refreshDigests()
            } catch (e: Throwable) {
                errorHandler.proceed(e)
            }
        }
}
