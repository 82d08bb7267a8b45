/*
 * Marks the digest with the given id as viewed through the journal repository, suspending until
 * that call returns.
 */
package ru.telvenex.schoolboy.domain.journal

import javax.inject.Inject
import ru.telvenex.schoolboy.data.repository.JournalRepository

class MarkDigestAsViewedUC @Inject constructor(
    private val repository: JournalRepository
) {
    suspend fun execute(digestId: String) {
        repository.markDigestAsViewed(digestId)
    }
}
