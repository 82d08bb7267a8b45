package ru.telvenex.schoolboy.domain.journal

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import ru.telvenex.schoolboy.data.repository.JournalRepository

class GetDigestUC @Inject constructor(
    private val repository: JournalRepository
) {
    /**
     * Returns the repository flow unchanged, so its emission and error behaviour is the
     * repository's.
     */
    fun execute(digestId: String): Flow<Digest> {
        return repository.getDigestFlow(digestId)
    }
}
