/*
 * Keeps the schedule shown by the widget. collectNewNotifications collects the repository's weekly
 * schedule flow on an IO coroutine. Each emission is merged into the lessons cached as JSON in
 * LocalStorage, posted to the LiveData, and written back to the cache. addAllNotifications asks
 * the repository to load today's schedule and passes any error to ErrorHandler. state reads the
 * last posted value, and broadcastUpdateWidget asks the WidgetSchedule instances to redraw.
 */
package ru.telvenex.schoolboy.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.telvenex.schoolboy.data.persistent.LocalStorage
import ru.telvenex.schoolboy.data.repository.ScheduleRepository
import ru.telvenex.schoolboy.domain.Period
import ru.telvenex.schoolboy.domain.schedule.ScheduleItem
import ru.telvenex.schoolboy.domain.schedule.ScheduleItemLesson
import ru.telvenex.schoolboy.util.ErrorHandler
import ru.telvenex.schoolboy.util.defaultGson
import ru.telvenex.schoolboy.util.toJson

/**
 * Usage for widget: Call to [WidgetScheduleDataProvider.state] return current [WidgetState]
 */
class WidgetScheduleDataProvider @Inject constructor(
    private val scheduleRepository: ScheduleRepository,
    private val widgetManager: AppWidgetManager,
    private val context: Context,
    private val localStorage: LocalStorage,
    private val errorHandler: ErrorHandler
) {
    private val _widgets = MutableLiveData<WidgetState?>(null)
    val widgets: MutableLiveData<WidgetState?> get() = _widgets

    /**
     * Collects the weekly schedule, merges it into the cached one and publishes the widget state
     */
    fun collectNewNotifications() {
        // Each call launches a new collector in a scope that is not cancelled here, so calling it
        // twice collects the flow twice.
        CoroutineScope(Dispatchers.IO).launch {
            scheduleRepository.getWeeklyScheduleFlow().collect{ notificationsList ->
                localStorage.cashedSchedule?.let {
                    defaultGson.fromJson<List<ScheduleItem>>(it, object : TypeToken<List<ScheduleItem>>() {}.type)
                }
                // A missing cache string falls back to an empty list, and so does JSON that parses
                // to null.
                val localCachedSchedule: MutableList<ScheduleItemLesson>? =
                    localStorage.cashedSchedule?.let {
                        defaultGson.fromJson(it, object : TypeToken<MutableList<ScheduleItemLesson>>() {}.type)
                    } ?: mutableListOf()

                val lessons = notificationsList as MutableList<ScheduleItemLesson>
                // An empty emission empties the cache, so the widget gets Data with an empty list
                // instead of keeping old lessons.
                if (lessons.isNotEmpty())
                    cacheNotification(localCachedSchedule, lessons)
                else
                    localCachedSchedule?.clear()

                // postValue hands the value to the main thread later, so reading state right after
                // this may still return the previous value.
                _widgets.postValue(if (localCachedSchedule != null) WidgetState.Data(localCachedSchedule) else WidgetState.Blank )
                localStorage.cashedSchedule = localCachedSchedule?.toJson()
            }
        }
    }

    /**
     * Replaces the contents in place, so the caller's list is the one published and saved.
     */
    private fun cacheNotification(cachedSchedule: MutableList<ScheduleItemLesson>?, notificationsList: List<ScheduleItemLesson>) {
        // Replace the cached schedule when the stored first lesson id differs from the first item of [notificationsList]
        if (localStorage.idFirstSchedule != notificationsList.first().lessonId){
            // Example: if the stored id is 5 and the first incoming lessonId is 7, the cache is
            // replaced. If both are 7, the cache stays as it is. first() relies on the caller's
            // isNotEmpty check.
            cachedSchedule?.clear()
            cachedSchedule?.addAll(notificationsList)
        }
    }

    /**
     * With a SupervisorJob, one failed load does not cancel this scope for later launches.
     */
    private val job = SupervisorJob()
    private val coroutineScope = CoroutineScope(Dispatchers.IO + job)
    fun addAllNotifications() {
        coroutineScope.launch {
            runCatching {
                scheduleRepository.loadWeeklySchedule(Period.oneDay(LocalDate.now()))
            }.onFailure { error ->
                errorHandler.proceed(error)
            }
        }
    }

    val state: WidgetState? get() = widgets.value

    fun broadcastUpdateWidget() {
        val update = Intent(context, WidgetSchedule::class.java)
        update.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        // These are the ids of every placed widget of the WidgetSchedule provider, so the
        // broadcast triggers an update for all of them.
        val ids = widgetManager.getAppWidgetIds(ComponentName(context, WidgetSchedule::class.java))
        update.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        context.sendBroadcast(update)
    }

    sealed class WidgetState {
        object Blank: WidgetState()
        data class Data(val schedule: List<ScheduleItemLesson>): WidgetState()
    }
}
