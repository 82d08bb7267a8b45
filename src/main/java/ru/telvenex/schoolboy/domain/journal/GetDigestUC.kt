package ru.telvenex.schoolboy.domain.journal

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import ru.telvenex.schoolboy.data.repository.JournalRepository

class GetDigestUC @Inject constructor(
    private val repository: JournalRepository
) {
    /**
     * The repository flow without the emissions that hold no digest with this id.
     */
    fun execute(digestId: String): Flow<Digest> {
        return repository.getDigestFlow(digestId).filterNotNull()
    }
}
