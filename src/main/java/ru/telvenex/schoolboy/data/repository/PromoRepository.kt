/*
 * Keeps the promo screen's state in flows and fills them from API calls that use the stored
 * profile id. The menu list sits in a state flow that always has a value. Estimates, participation
 * and phone-edit results, and the registration status go to flows whose nulls are filtered out for
 * collectors. A successful status check also switches the menu, so callers collect the getters'
 * flows first and then trigger the matching load or action.
 */
package ru.telvenex.schoolboy.data.repository

import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import ru.telvenex.schoolboy.data.network.Api
import ru.telvenex.schoolboy.data.network.response.AccumulatedStatus
import ru.telvenex.schoolboy.data.persistent.LocalStorage
import ru.telvenex.schoolboy.di.stringSuspending
import ru.telvenex.schoolboy.domain.notifications.Page
import ru.telvenex.schoolboy.domain.profile.PayloadEstimateEntity
import ru.telvenex.schoolboy.domain.profile.PhoneParticipant
import ru.telvenex.schoolboy.domain.profile.PromoDialogContent
import ru.telvenex.schoolboy.domain.profile.PromoMenu
import ru.telvenex.schoolboy.util.defaultGson
import ru.telvenex.schoolboy.util.fromJsonOrNull
import ru.telvenex.schoolboy.util.setValueAsUnique

class PromoRepository @Inject constructor(
    private val api: Api,
    private val localStorage: LocalStorage
) {

    /**
     * Starts with the menu shown before any status is known, the same list loadInitAction sets.
     */
    val actionFlow = MutableStateFlow(listOf(PromoMenu.FAQ, PromoMenu.Conditions))
    /**
     * Null until the first load, so getEstimateFlow emits nothing before it.
     */
    private val estimatesFlow = MutableStateFlow<List<PayloadEstimateEntity>?>(null)
    // Every result is delivered, also one equal to the previous, and none is replayed.
    private val participateState = MutableSharedFlow<PromoDialogContent?>(extraBufferCapacity = 1)
    /**
     * With no collector subscribed, emit drops the value, so the dialog must already be collecting
     * before editNumberPhone or participate runs.
     */
    private val editPhoneState = MutableSharedFlow<PromoDialogContent?>(extraBufferCapacity = 1)
    // A status equal to the previous one is delivered too, so a reload ends its loading state.
    private val statusRegistrationFlow = MutableSharedFlow<AccumulatedStatus?>(extraBufferCapacity = 1)

    fun loadInitAction() {
        actionFlow.setValueAsUnique(listOf(PromoMenu.FAQ, PromoMenu.Conditions))
    }

    fun loadParticipationAction() {
        actionFlow.setValueAsUnique(listOf(PromoMenu.FAQ, PromoMenu.Conditions, PromoMenu.EditPhone))
    }

    fun getEstimateFlow() = estimatesFlow.filterNotNull()

    /**
     * A null API result is stored as null and then hidden by getEstimateFlow.
     */
    suspend fun loadEstimates(page: Page) {
        val estimates = api.getEstimates(page.offset, page.limit)?.map {
            it.toEntity()
        }

        estimatesFlow.setValueAsUnique(estimates)
    }

    fun getParticipateFlow() = participateState.filterNotNull()
    fun getEditPhoneFlow() = editPhoneState.filterNotNull()

    /**
     * Needs a stored profile id; without one the !! throws before any request is sent.
     */
    suspend fun participate(phoneNumber: PhoneParticipant) {
        participateState.emit(
            api.participate(localStorage.idProfile!!, phoneNumber)
        )
    }

    suspend fun editNumberPhone(phoneNumber: PhoneParticipant) {
        editPhoneState.emit(
            api.editNumberPhone(localStorage.idProfile!!, phoneNumber)
        )
    }

    fun getStatusPromoFlow() = statusRegistrationFlow.filterNotNull()

    suspend fun getStatusRegistration() {
        val response = api.getStatus(localStorage.idProfile!!)

        // Codes other than 200, 400 and 403 emit nothing, so collectors receive no status for
        // them.
        when (response.code()) {
            // These codes give a status with null amount and mobile rather than an error.
            400, 403 -> {
                statusRegistrationFlow.emit(
                    AccumulatedStatus(amount = null, mobile = null)
                )
            }

            200 -> {
                val accumulatedStatus = response.body()?.stringSuspending()?.let {
                    defaultGson.fromJsonOrNull<AccumulatedStatus>(it)
                }
                // Only a parsed status whose response code is SUCCESS swaps the menu to EditPhone,
                // Terms and FAQ; otherwise the menu stays as it was.
                if (accumulatedStatus?.tele2ResponseCode == "SUCCESS") {
                    actionFlow.setValueAsUnique(
                        listOf(PromoMenu.EditPhone, PromoMenu.Terms, PromoMenu.FAQ)
                    )
                }
                // A null status from an empty or unparsable body is passed on but filtered out by
                // getStatusPromoFlow, so collectors get no emission.
                statusRegistrationFlow.emit(accumulatedStatus)
            }
        }
    }

}
