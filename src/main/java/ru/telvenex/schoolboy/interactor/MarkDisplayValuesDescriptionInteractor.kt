package ru.telvenex.schoolboy.interactor

import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import ru.telvenex.schoolboy.data.repository.MarkDisplayValuesDescriptionRepository

// Задача интерактора предоставлять методы для работы со слоем Data из слоя домена
class MarkDisplayValuesDescriptionInteractor @Inject constructor(
    private val markDisplayValuesDescriptionRepository: MarkDisplayValuesDescriptionRepository
) {
    /**
     * Return type is inferred from the repository call, so changing the repository's flow type
     * changes this signature too.
     */
    fun getMarkDisplayValuesDescriptionFlow() =
        markDisplayValuesDescriptionRepository.markDisplayValuesDescriptionFlow
}
