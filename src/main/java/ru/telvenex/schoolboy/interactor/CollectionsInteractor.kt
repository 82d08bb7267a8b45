/*
 * Bridges collection data from the repository to callers: loadCollections requests the given ids,
 * and getCollectionsFlow converts each repository emission into a CollectionsEntity through
 * toEntity.
 */
package ru.telvenex.schoolboy.interactor

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.telvenex.schoolboy.data.repository.CollectionsRepository
import ru.telvenex.schoolboy.domain.collections.CollectionsEntity

class CollectionsInteractor @Inject constructor(
    private val collectionsRepository: CollectionsRepository
) {
    fun getCollectionsFlow(): Flow<CollectionsEntity> =
        collectionsRepository.getCollectionsFlow().map { it.toEntity() }

    suspend fun loadCollections(collectionIds: List<Int>) {
        collectionsRepository.loadCollections(collectionIds)
    }
}
