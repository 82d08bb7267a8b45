/*
 * Reports session start and completion statistics as the app enters and leaves the foreground.
 * initSession moves setup onto a computation executor. There one shared stat config is built, the
 * lifecycle dispatcher is initialised and an observer is registered whose flag makes start and end
 * events alternate.
 */
package com.vk.superapp.stats

import android.app.Activity
import android.app.Application
import com.vk.core.util.DeviceIdProvider
import com.vk.lifecycle.AppLifecycleDispatcher
import com.vk.stat.sak.model.builders.SakStepEventBuilder
import com.vk.stat.sak.model.builders.SuperappStatConfig
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.SuperappBrowserCore
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.bridges.superappAuth
import com.vk.superapp.core.SuperappConfig
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

internal object SuperappSessionStat {

    fun initSession(appContext: Application, appInfo: SuperappConfig.AppInfo) {
        SuperappBrowserCore.computationExecutor.execute {
            setUpSessionStat(appContext, appInfo)
        }
    }

    private fun setUpSessionStat(
        appContext: Application,
        appInfo: SuperappConfig.AppInfo
    ) {
        // Built once and shared by both events; the user id lambda is evaluated when each event is
        // built, so it reflects the login state at that moment.
        val config = SuperappStatConfig(
            sakVersion = SuperappApiCore.sakVersion,
            packageName = appContext.packageName,
            appId = appInfo.appId.toInt(),
            deviceId = DeviceIdProvider.getDeviceId(appContext),
            userIdProvider = { superappAuth.getAuth().userId.value }
        )
        AppLifecycleDispatcher.init(appContext)
        // The start event is sent on whichever thread delivers the foreground callback, while the
        // end event is sent on the io scheduler through a subscription with no result handlers.
        AppLifecycleDispatcher.addObserver(
            SessionLifecycleObserver(
                onSessionStart = {
                    SakStepEventBuilder(
                        context = appContext,
                        step = SchemeStatSak.TypeSakSessionsEventItem.Step.START_SESSION,
                        config = config
                    ).buildAndSend()
                },
                onSessionEnd = {
                    Completable.fromCallable {
                        SakStepEventBuilder(
                            context = appContext,
                            step = SchemeStatSak.TypeSakSessionsEventItem.Step.COMPLETE_SESSION,
                            config = config
                        ).buildAndSend()
                    }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe()
                }
            )
        )
    }

    private class SessionLifecycleObserver(
        private val onSessionStart: () -> Unit,
        private val onSessionEnd: () -> Unit
    ) : AppLifecycleDispatcher.Observer() {

        /**
         * True between a start and its end; for example, two foreground callbacks in a row send
         * one start event.
         */
        private var sessionStarted: Boolean = false

        override fun onAppForeground(activity: Activity) {
            if (sessionStarted) return
            onSessionStart()
            sessionStarted = true
        }

        override fun onAppBackground() {
            if (!sessionStarted) return
            onSessionEnd()
            sessionStarted = false
        }

        /**
         * Finishing ends the session the same way as going to background, so whichever of the two
         * arrives first sends the only end event.
         */
        override fun onAppFinishing() {
            if (!sessionStarted) return
            onSessionEnd()
            sessionStarted = false
        }
    }
}
