/*
 * Turns the repository's digests flow into a flow of Journal values, building a new Journal from
 * each emitted value.
 */
package ru.telvenex.schoolboy.domain.journal

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.telvenex.schoolboy.data.repository.JournalRepository

class GetJournalUC @Inject constructor(
    private val repository: JournalRepository
) {
    fun execute(): Flow<Journal> {
        return repository.getDigestsFlow()
            .map { Journal(it) }
    }
}
