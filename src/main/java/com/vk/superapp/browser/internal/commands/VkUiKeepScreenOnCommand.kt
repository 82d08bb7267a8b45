/*
 * Lets allowlisted web apps keep the device screen on for up to 1800 seconds. execute validates
 * the request and calls keepScreenOn. keepScreenOn sets the flag, reports success and starts a
 * timer that clears the flag. The flag is also cleared if that timer is disposed through the
 * shared disposables.
 */
package com.vk.superapp.browser.internal.commands

import androidx.fragment.app.Fragment

import com.vk.core.util.Screen
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.core.utils.WebLogger

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable

import java.util.concurrent.TimeUnit

import org.json.JSONObject

internal class VkUiKeepScreenOnCommand(
    private val fragment: Fragment
) : VkUiBaseCommand() {

    override fun execute(data: String?) {
        // Null data returns silently, so the web app gets neither a success nor a failure event.
        if (data == null) return
        try {
            val json = JSONObject(data)
            // A missing or non-integer "time" throws here and ends in the catch below as
            // INVALID_PARAMS.
            val time = json.getInt("time")
            // Access is checked before the range, so a non-allowlisted app gets ACCESS_DENIED even
            // if time is invalid. With a null bridge or presenter, the id is null and fails this
            // check.
            if (bridge?.presenter?.appId !in allowedAppIds) {
                bridge?.sendEventFailed(JsApiMethodType.KEEP_SCREEN_ON, VkAppsErrors.Client.ACCESS_DENIED)
            } else if (time !in 0..1800) {
                bridge?.sendEventFailed(JsApiMethodType.KEEP_SCREEN_ON, VkAppsErrors.Client.INVALID_PARAMS)
            } else {
                keepScreenOn(time)
            }
        } catch (e: Exception) {
            bridge?.sendEventFailed(JsApiMethodType.KEEP_SCREEN_ON, VkAppsErrors.Client.INVALID_PARAMS)
            WebLogger.e(e)
        }
    }

    private fun keepScreenOn(seconds: Int) {
        fragment.activity?.let {
            Screen.setKeepScreenOn(it, true)
        }
        // Success is sent when the flag is set, not when the timer ends.
        bridge?.sendEventSuccess(JsApiMethodType.KEEP_SCREEN_ON, JSONObject().apply { put("result", true) })
        // The flag is cleared when the timer fires or the subscription is disposed
        val disposable = Completable
            .timer(seconds.coerceAtMost(1800).toLong(), TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose(::clearKeepScreenOn)
            .subscribe(::clearKeepScreenOn) { e ->
                fragment.activity?.let {
                    Screen.setKeepScreenOn(it, false)
                }
                bridge?.sendEventFailed(JsApiMethodType.KEEP_SCREEN_ON, e)
                WebLogger.e(e)
            }
        // Registering the timer lets the command's teardown dispose it, which triggers
        // clearKeepScreenOn through doOnDispose.
        disposables?.add(disposable)
    }

    /**
     * Shared by the timer's completion and disposal paths. It does nothing once the fragment is
     * detached from its activity.
     */
    private fun clearKeepScreenOn() {
        fragment.activity?.let {
            Screen.setKeepScreenOn(it, false)
        }
    }

    companion object {
        // Apps that may keep the screen on
        private val allowedAppIds = listOf(
            7573939L,
            7475344L,
            7405838L,
            7388073L,
            7942588L,
            7914181L,
        )
    }
}
