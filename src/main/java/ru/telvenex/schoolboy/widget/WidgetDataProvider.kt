/*
 * Keeps a home-screen widget's notification list in sync with the repository.
 * collectNewNotifications collects the repository's widget flow and merges each emission with the
 * JSON list held in LocalStorage. It then posts the result to widgets as Data or Blank and writes
 * it back to storage. addAllNotifications asks the repository to load widget notifications and
 * hands any failure to ErrorHandler. broadcastUpdateWidget asks every placed WidgetNotification
 * widget to redraw.
 */
package ru.telvenex.schoolboy.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import androidx.lifecycle.MutableLiveData

import com.google.gson.reflect.TypeToken

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import ru.telvenex.schoolboy.data.persistent.LocalStorage
import ru.telvenex.schoolboy.data.repository.NotificationRepository
import ru.telvenex.schoolboy.domain.notifications.NotificationEntity
import ru.telvenex.schoolboy.util.ErrorHandler
import ru.telvenex.schoolboy.util.defaultGson
import ru.telvenex.schoolboy.util.toJson

class WidgetDataProvider @Inject constructor(
    private val notificationRepository: NotificationRepository,
    private val widgetManager: AppWidgetManager,
    private val context: Context,
    private val localStorage: LocalStorage,
    private val errorHandler: ErrorHandler
) {
    private val _widgets = MutableLiveData<WidgetState?>(null)
    val widgets: MutableLiveData<WidgetState?> get() = _widgets
    private val job = SupervisorJob()
    /**
     * The SupervisorJob keeps one failed launch in this scope from cancelling the others.
     */
    private val scope = CoroutineScope(Dispatchers.IO + job)
    /**
     * Snapshot of the LiveData, null until the first emission has been collected.
     */
    val state: WidgetState? get() = widgets.value


    fun collectNewNotifications(){
        CoroutineScope(Dispatchers.IO).launch {
            // collect suspends for as long as the flow runs, so each call to this method starts
            // another collector.
            notificationRepository.widgetNotificationFlow.collect{data->
                val cachedNotification =
                    localStorage.cashedNotification?.let {
                        defaultGson.fromJson<MutableList<NotificationEntity>>(
                            it,
                            object : TypeToken<MutableList<NotificationEntity>>() {}.type
                        )
                    } ?: if (data.isNotEmpty()) mutableListOf<NotificationEntity>() else null
                // New items start a new list when no cached list exists; with no stored JSON and no
                // new items the list stays null and the state stays Blank.
                if (data.isNotEmpty()) {
                    cacheNotification(cachedNotification,data)
                } else {
                    // An empty emission empties a cached list instead of dropping it, so the state
                    // becomes Data with an empty list, not Blank.
                    cachedNotification?.clear()
                }
                _widgets.postValue(
                    if (cachedNotification != null) {
                        WidgetState.Data(cachedNotification)
                    } else {
                        WidgetState.Blank
                    }
                )
               // Saving after posting makes the next emission start from this list.
               localStorage.cashedNotification = cachedNotification?.toJson()
            }
        }
    }

    // Replaces the cached list only when the newest notification has changed
    private fun cacheNotification (cachedNotification: MutableList<NotificationEntity>?, notificationsList:List<NotificationEntity>){
        // The caller passes only non-empty lists, so first() cannot throw here. With stored id 5,
        // a new first id of 5 keeps the cached items, while 7 replaces them with the new list.
        if (localStorage.idFirstNotification != notificationsList.first().id) {
            cachedNotification?.clear()
            (cachedNotification)?.addAll(notificationsList)
        }
    }

    fun addAllNotifications() {
        scope.launch {
            try {
              // Every Throwable is caught and passed to errorHandler, so a failed load never
              // escapes this coroutine.
              notificationRepository.loadNotificationsForWidget()
            }catch (e:Throwable){
                errorHandler.proceed(e)
            }
        }
    }
    sealed class WidgetState {
        data class Data(val notification: List<NotificationEntity>) : WidgetState()
        object Blank : WidgetState()
    }

    fun broadcastUpdateWidget() {
        // The explicit component targets only the WidgetNotification receiver.
        val updateIntent = Intent(context, WidgetNotification::class.java)
        updateIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        updateIntent.putExtra(
            AppWidgetManager.EXTRA_APPWIDGET_IDS,
            widgetManager.getAppWidgetIds(
                ComponentName(
                    context,
                    WidgetNotification::class.java
                )
            )
        )
        context.sendBroadcast(updateIntent)
    }
}
