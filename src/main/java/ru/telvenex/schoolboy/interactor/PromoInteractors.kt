/*
 * Wraps the promotion repository for the domain layer, and every member only forwards to it. Load,
 * participate and edit calls start work in the repository, and their results come back through the
 * exposed flows (action, estimateFlow, statusPromoFlow, participateFlow and editPhoneFlow) rather
 * than as return values.
 */
package ru.telvenex.schoolboy.interactor

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import ru.telvenex.schoolboy.data.network.response.AccumulatedStatus
import ru.telvenex.schoolboy.data.repository.PromoRepository
import ru.telvenex.schoolboy.domain.notifications.Page
import ru.telvenex.schoolboy.domain.profile.PayloadEstimateEntity
import ru.telvenex.schoolboy.domain.profile.PhoneParticipant
import ru.telvenex.schoolboy.domain.profile.PromoDialogContent
import ru.telvenex.schoolboy.domain.profile.PromoMenu

/**
 * Класс для работы со слоем Data на уровне Domain для акции
 * */
class PromoInteractors @Inject constructor(
    private val repository: PromoRepository
) {

    /**
     * This returns the repository's mutable flow itself, so any caller that holds it can also
     * write values into it.
     */
    val action: MutableStateFlow<List<PromoMenu>> get() = repository.actionFlow

    fun loadAction() {
        repository.loadInitAction()
    }

    fun loadParticipationAction() {
        repository.loadParticipationAction()
    }


    val estimateFlow: Flow<List<PayloadEstimateEntity>> get() = repository.getEstimateFlow()

    suspend fun loadEstimates(page: Page) {
        repository.loadEstimates(page)
    }


    /**
     * The raw phone string is wrapped in PhoneParticipant without any check here, and
     * editNumberPhone does the same.
     */
    suspend fun participate(phoneNumber: String) {
        repository.participate(PhoneParticipant(phoneNumber))
    }

    suspend fun editNumberPhone(phoneNumber: String) {
        repository.editNumberPhone(PhoneParticipant(phoneNumber))
    }
    suspend fun getStatusRegistration() {
        repository.getStatusRegistration()
    }

    val statusPromoFlow: Flow<AccumulatedStatus> get() = repository.getStatusPromoFlow()

    /**
     * The element type is nullable, so null is a possible value of both dialog-content flows.
     */
    val participateFlow: Flow<PromoDialogContent?>
        get() = repository.getParticipateFlow()
    val editPhoneFlow: Flow<PromoDialogContent?>
        get() = repository.getEditPhoneFlow()
}
