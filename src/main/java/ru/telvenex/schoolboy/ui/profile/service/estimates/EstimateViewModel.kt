/*
 * Drives the paged estimates list. A ContentPagingPageLoadingImpl tied to viewModelScope owns
 * paging, listens to promoInteractors.estimateFlow and calls loadEstimates when a page is needed.
 * Its state is copied into LiveData for the UI. The first load starts as soon as the view model is
 * created. Later refresh and load-more calls go straight to the loader.
 */
package ru.telvenex.schoolboy.ui.profile.service.estimates

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.telvenex.schoolboy.domain.notifications.Page
import ru.telvenex.schoolboy.domain.profile.PayloadEstimateEntity
import ru.telvenex.schoolboy.interactor.PromoInteractors
import ru.telvenex.schoolboy.ui.common.contentstate.ContentPagingActionState
import ru.telvenex.schoolboy.ui.common.contentstate.ContentPagingOffsetLoading
import ru.telvenex.schoolboy.ui.common.contentstate.ContentPagingPageLoadingImpl

class EstimateViewModel @Inject constructor(
    private val promoInteractors: PromoInteractors,
) : ViewModel() {
    /**
     * Only the view model can write this; the UI reads it through estimatesState.
     */
    private val _estimatesState = MutableLiveData<ContentPagingActionState>()
    val estimatesState: LiveData<ContentPagingActionState>
        get() = _estimatesState

    /**
     * loadEstimates returns Unit, so loaded data can reach the loader only through estimateFlow.
     */
    private val contentPagingLoading: ContentPagingOffsetLoading<PayloadEstimateEntity> = ContentPagingPageLoadingImpl(
        scope = viewModelScope,
        updatesFlow = promoInteractors.estimateFlow,
        onLoadMore = ::loadEstimates
    )

    init {
        viewModelScope.launch {
            contentPagingLoading.state.collect {
                // postValue can be called from any thread. Posts that come in quick succession may
                // be merged, so the UI may see only the latest state.
                _estimatesState.postValue(it)
            }
        }
        // The first load passes two true flags. The public refresh passes only forceLoad and
        // leaves the second flag to the loader's default.
        contentPagingLoading.refresh(true, true)
    }

    fun refresh(forceLoad: Boolean) =
        contentPagingLoading.refresh(forceLoad)

    private suspend fun loadEstimates(page: Page) {
        promoInteractors.loadEstimates(page)
    }

    fun loadMoreEstimates(forceLoad: Boolean) =
        contentPagingLoading.loadMore(forceLoad)
}
