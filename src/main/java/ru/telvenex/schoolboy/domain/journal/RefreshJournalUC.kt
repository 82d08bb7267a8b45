/*
 * Refreshes digests through the journal repository on demand; unlike the unread check, any failure
 * reaches the caller.
 */
package ru.telvenex.schoolboy.domain.journal

import javax.inject.Inject
import ru.telvenex.schoolboy.data.repository.JournalRepository

class RefreshJournalUC @Inject constructor(
    private val repository: JournalRepository
) {
    suspend fun execute() {
        repository.refreshDigests()
    }
}
