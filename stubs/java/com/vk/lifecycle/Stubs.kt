// Stand-in for VK SDK classes not in the tree (package com.vk.lifecycle): called members only.
package com.vk.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tells observers when the app comes to the foreground (its first started activity), goes to the
 * background (its last started activity stops) and finishes (its last activity is destroyed
 * while finishing).
 */
object AppLifecycleDispatcher {

    /** What an observer hears; each call does nothing unless overridden. */
    abstract class Observer {
        open fun onAppForeground(activity: Activity) = Unit

        open fun onAppBackground() = Unit

        open fun onAppFinishing() = Unit
    }

    private val observers = CopyOnWriteArrayList<Observer>()
    private var started = 0
    private var created = 0
    private var initialized = false

    fun init(application: Application) {
        if (initialized) return
        initialized = true
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                created++
            }

            override fun onActivityStarted(activity: Activity) {
                if (started++ == 0) observers.forEach { it.onAppForeground(activity) }
            }

            override fun onActivityResumed(activity: Activity) = Unit

            override fun onActivityPaused(activity: Activity) = Unit

            override fun onActivityStopped(activity: Activity) {
                if (--started == 0) observers.forEach { it.onAppBackground() }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

            override fun onActivityDestroyed(activity: Activity) {
                if (--created == 0 && activity.isFinishing) observers.forEach { it.onAppFinishing() }
            }
        })
    }

    fun addObserver(observer: Observer) {
        observers.add(observer)
    }
}
