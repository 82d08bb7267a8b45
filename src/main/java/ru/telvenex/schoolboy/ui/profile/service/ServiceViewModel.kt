/*
 * Exposes the session's services to a profile screen as LiveData of separate content states,
 * leaving out services whose ids are listed as hidden. The filtered flow combines two session
 * flows. ContentLoading is given that flow and loadService, and init collects its state. Each
 * failure goes to the error handler before the state is published. refreshServices asks for
 * another load, and openUrl reports a missing browser to the same handler.
 */
package ru.telvenex.schoolboy.ui.profile.service

import android.content.ActivityNotFoundException
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import ru.telvenex.schoolboy.data.network.response.Service
import ru.telvenex.schoolboy.data.repository.OAuthRepository
import ru.telvenex.schoolboy.interactor.SessionInteractors
import ru.telvenex.schoolboy.ui.CustomTabsNavigator
import ru.telvenex.schoolboy.ui.common.contentstate.ContentLoading
import ru.telvenex.schoolboy.ui.common.contentstate.ContentSeparateState
import ru.telvenex.schoolboy.ui.common.contentstate.toSeparateStates
import ru.telvenex.schoolboy.ui.profile.profileTab.WebViewParams
import ru.telvenex.schoolboy.ui.profile.profileTab.toWebViewParams
import ru.telvenex.schoolboy.util.ErrorHandler

class ServiceViewModel @Inject constructor(
    private val sessionInteractors: SessionInteractors,
    private val errorHandler: ErrorHandler,
    private val oAuthRepository: OAuthRepository,
    private val customTabsNavigator: CustomTabsNavigator
) : ViewModel() {

    private var countFailed = 0

    /**
     * Property initializers and init blocks run in source order, so this is built before init
     * reads its state.
     */
    private val contentLoadingServices =
        ContentLoading(viewModelScope, getServicesFlow(), ::loadService)
    private val _stateServices = MutableLiveData<ContentSeparateState<List<Service>>>()
    val stateServices: LiveData<ContentSeparateState<List<Service>>> = _stateServices

    init {
        viewModelScope.launch {
            // Collection runs in viewModelScope, so it ends when the ViewModel is cleared.
            contentLoadingServices.state.toSeparateStates().collect { contentState ->
                notifyErrorHandlerServicesOnFailures(contentState)
                _stateServices.value = contentState
            }
        }
    }

    @VisibleForTesting
    internal fun notifyErrorHandlerServicesOnFailures(contentState: ContentSeparateState<List<Service>>) {
        // Only Failure states reach the error handler; every other state is published unchanged.
        if (contentState is ContentSeparateState.Failure) {
            countFailed++
            errorHandler.proceed(contentState.error)
        }
    }

    fun refreshServices() {
        contentLoadingServices.load()
    }

    // Services without those whose ids are listed as excluded
    private fun getServicesFlow(): Flow<List<Service>> =
        sessionInteractors.servicesFlow.combine(sessionInteractors.hideViewElementsFlow) { services, hiddenElements ->
            val mServices = services.toMutableList()

            // Each excluded id removes every service with that id. For example, ids 1, 2, 3 with
            // excluded [2, 5] leave 1 and 3, and id 5 removes nothing.
            hiddenElements.excludedServices.forEach {
                mServices.removeIf { service -> service.id == it }
            }

            mServices
        }

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    internal suspend fun loadService() {
        // The two loads run in sequence, and if loadServices throws, loadHideViewElements is not
        // called.
        sessionInteractors.loadServices()
        sessionInteractors.loadHideViewElements()
    }

    fun getWebViewParams(): WebViewParams = sessionInteractors.getWebViewParams().toWebViewParams()

    fun openUrl(url: String) {
        try {
            customTabsNavigator.openUrl(url)
        } catch (error: ActivityNotFoundException) {
            handleNoBrowserError(error)
        }
    }

    private fun handleNoBrowserError(throwable: Throwable) {
        errorHandler.proceed(throwable)
    }
}
