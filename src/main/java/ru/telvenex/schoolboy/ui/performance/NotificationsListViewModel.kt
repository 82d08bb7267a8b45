/*
 * Drives the notifications list screen. A paging loader, fed by the interactor's notification
 * flow, produces ContentPagingActionState values that are republished as LiveData for the view.
 * Creating the view model starts two collectors, one that flags a viewed-state change and one that
 * forwards paging states, and then forces the first refresh. When a loaded state holds at most ten
 * notifications and its first id differs from the one in local storage, that page is saved as JSON
 * and both widget providers are told to redraw. Marking a notification as viewed runs in
 * viewModelScope, and any error goes to the error handler.
 */
package ru.telvenex.schoolboy.ui.performance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.telvenex.schoolboy.data.persistent.LocalStorage
import ru.telvenex.schoolboy.domain.notifications.NotificationEntity
import ru.telvenex.schoolboy.domain.notifications.Page
import ru.telvenex.schoolboy.interactor.NotificationsInteractor
import ru.telvenex.schoolboy.ui.common.contentstate.ContentPagingActionState
import ru.telvenex.schoolboy.ui.common.contentstate.ContentPagingOffsetLoading
import ru.telvenex.schoolboy.ui.common.contentstate.ContentPagingPageLoadingImpl
import ru.telvenex.schoolboy.util.ErrorHandler
import ru.telvenex.schoolboy.util.toJson
import ru.telvenex.schoolboy.widget.WidgetDataProvider
import ru.telvenex.schoolboy.widget.WidgetScheduleDataProvider

class NotificationsListViewModel @Inject constructor(
    private val notificationsInteractor: NotificationsInteractor,
    private val errorHandler: ErrorHandler,
    private val widgetDataProvider: WidgetDataProvider,
    private val widgetScheduleDataProvider: WidgetScheduleDataProvider,
    private val localStorage: LocalStorage
) : ViewModel() {

    private val _notificationsState = MutableLiveData<ContentPagingActionState>()
    val notificationsState: LiveData<ContentPagingActionState> get() = _notificationsState

    private val _notificationChangeViewState = MutableLiveData<Boolean?>()
    val notificationChangeViewState: MutableLiveData<Boolean?> get() = _notificationChangeViewState

    /**
     * loadNotifications returns nothing, so pages requested through onLoadMore reach the loader
     * only through notificationFlow.
     */
    private val contentPagingLoading: ContentPagingOffsetLoading<NotificationEntity> =
        ContentPagingPageLoadingImpl(
            viewModelScope,
            notificationsInteractor.notificationFlow,
            onLoadMore = ::loadNotifications
        )

    init {

        viewModelScope.launch {
            notificationsInteractor.notificationChangesFlow.collect {
               // Only a change whose success is true sets the flag. Any other value is ignored and
               // leaves the previous flag in place.
               when(it.success) {
                   true -> {
                       _notificationChangeViewState.value = true
                   }
                   else -> {}
               }
            }
        }

        viewModelScope.launch {
            contentPagingLoading.state.collect {
                _notificationsState.postValue(it)
                if (it is ContentPagingActionState.Data<*>)
                    cashedUpdateNotifications(it)
            }
        }
        // Both collectors are launched before this call, so the states from this forced first load
        // are forwarded to the view and the cache check.
        contentPagingLoading.refresh(forceLoad = true, loadMode = true)
    }

    // Caches the first page for the widgets when its first notification has changed
    private fun cashedUpdateNotifications(contentData: ContentPagingActionState.Data<*>) {
        // A null allData fails this check. With 10 loaded items, 10 < 11 passes; with 11, the
        // cache is left alone. So only a first page of up to ten notifications is ever cached.
        if (contentData.allData?.let { it.size < 11 } == true) {
            if ((localStorage.idFirstNotification) != (contentData.pageData as List<NotificationEntity>)
                    .first().id
            ) {
                localStorage.cashedNotification = toJson(contentData.pageData)
                widgetDataProvider.broadcastUpdateWidget()
                widgetScheduleDataProvider.broadcastUpdateWidget()
            }
        }
    }

    fun loadMoreNotifications(forceLoad: Boolean) {
        contentPagingLoading.loadMore(forceLoad)
    }

    fun refresh(forceLoad: Boolean) {
        contentPagingLoading.refresh(forceLoad)
    }

    /**
     * A failure from the interactor is passed to errorHandler instead of propagating out of the
     * launched coroutine.
     */
    fun changeNotificationState(id: String) {
        viewModelScope.launch {
            try {
                notificationsInteractor.changeNotificationsViewed(id)
            } catch (e: Throwable) {
                errorHandler.proceed(e)
            }
        }
    }

    private suspend fun loadNotifications(page: Page) {
        notificationsInteractor.loadNotifications(page)
    }
}
