/*
 * Handles the haptic calls from a web app: impact, notification and selection feedback. Each
 * public method reads its JSON payload, chooses a VibrationPattern and reads the optional
 * disable_vibration_fallback flag. It then calls vibrate, which needs the bridge context and sends
 * success or a failure depending on whether VibrationUtils managed to vibrate.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import android.content.Context
import com.vk.superapp.browser.internal.bridges.BaseWebBridge
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.JsApiMethodType.TAPTIC_IMPACT_OCCURRED
import com.vk.superapp.browser.internal.bridges.JsApiMethodType.TAPTIC_NOTIFICATION_OCCURRED
import com.vk.superapp.browser.internal.bridges.JsApiMethodType.TAPTIC_SELECTION_CHANGED
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge
import com.vk.superapp.browser.internal.utils.VibrationUtils
import com.vk.superapp.browser.internal.utils.VibrationUtils.VibrationPattern
import com.vk.superapp.core.errors.VkAppsErrors
import org.json.JSONObject

internal class JsVibrationDelegate(private val bridge: JsVkBrowserBridge) {
    /**
     * One instance is shared by every call this delegate handles.
     */
    private val vibrationUtils = VibrationUtils()

    /**
     * Matching is exact and case-sensitive, so "Light" returns null and the caller reports
     * INVALID_PARAMS.
     */
    private fun vibrationPatternByHapticStyle(style: String): VibrationPattern? = when (style) {
        HAPTIC_STYLE_MEDIUM -> VibrationPattern.Medium
        HAPTIC_STYLE_LIGHT -> VibrationPattern.Light
        HAPTIC_STYLE_HEAVY -> VibrationPattern.Heavy
        else -> null
    }

    /**
     * Maps the notification "type" values; any other value returns null, which the caller reports
     * as INVALID_PARAMS.
     */
    private fun vibrationPatternByNotificationType(style: String): VibrationPattern? = when (style) {
        HAPTIC_STYLE_SUCCESS -> VibrationPattern.Success
        HAPTIC_STYLE_ERROR -> VibrationPattern.Error
        HAPTIC_STYLE_WARNING -> VibrationPattern.Warning
        else -> null
    }

    private fun vibrate(type: JsApiMethodType, pattern: VibrationPattern, disableVibrationFallback: Boolean) {
        // Without a context nothing vibrates, and the call fails with UNKNOWN_ERROR.
        val context: Context = bridge.context ?: return bridge.sendEventFailed(type, VkAppsErrors.Client.UNKNOWN_ERROR)
        // A false result from VibrationUtils is reported as UNSUPPORTED_PLATFORM.
        if (vibrationUtils.vibrate(context, pattern, disableVibrationFallback)) {
            bridge.sendEventSuccess(type, BaseWebBridge.createSuccessData())
        } else {
            bridge.sendEventFailed(type, VkAppsErrors.Client.UNSUPPORTED_PLATFORM)
        }
    }

    fun impactOccurred(data: String) {
        val type = TAPTIC_IMPACT_OCCURRED
        // runCatching turns both malformed JSON and a missing style key into null, so either case
        // fails with INVALID_PARAMS.
        val style = runCatching { JSONObject(data).getString(HAPTIC_TYPE_STYLE) }.getOrNull()
        if (style == null) {
            bridge.sendEventFailed(type, VkAppsErrors.Client.INVALID_PARAMS)
            return
        }
        val pattern = vibrationPatternByHapticStyle(style) ?: return run {
            bridge.sendEventFailed(type, VkAppsErrors.Client.INVALID_PARAMS)
        }

        // getString turns a JSON boolean true into "true", and toBoolean ignores case, so true,
        // "true" and "TRUE" all give true. A missing key or unreadable data gives null, and
        // null.toBoolean() is false.
        val disableVibrationFallback = runCatching { JSONObject(data).getString(FIELD_VIBRATION_FALLBACK) }.getOrNull().toBoolean()

        vibrate(type, pattern, disableVibrationFallback)
    }

    fun notificationOccurred(data: String) {
        val type = TAPTIC_NOTIFICATION_OCCURRED
        // Notifications read the "type" key, not "style".
        val style = runCatching { JSONObject(data).getString(HAPTIC_TYPE) }.getOrNull()
        if (style == null) {
            bridge.sendEventFailed(type, VkAppsErrors.Client.INVALID_PARAMS)
            return
        }

        val pattern = vibrationPatternByNotificationType(style) ?: return run {
            bridge.sendEventFailed(type, VkAppsErrors.Client.INVALID_PARAMS)
        }

        val disableVibrationFallback = runCatching { JSONObject(data).getString(FIELD_VIBRATION_FALLBACK) }.getOrNull().toBoolean()

        vibrate(type, pattern, disableVibrationFallback)
    }

    fun selectionChanged(data: String) {
        val type = TAPTIC_SELECTION_CHANGED

        // A selection takes no style, so unreadable data does not fail this call; it still
        // vibrates, with the fallback flag false.
        val pattern = VibrationPattern.Selection

        val disableVibrationFallback = runCatching { JSONObject(data).getString(FIELD_VIBRATION_FALLBACK) }.getOrNull().toBoolean()

        vibrate(type, pattern, disableVibrationFallback)
    }

    companion object {
        private const val HAPTIC_TYPE_STYLE = "style"
        private const val HAPTIC_TYPE = "type"
        private const val FIELD_VIBRATION_FALLBACK = "disable_vibration_fallback"

        private const val HAPTIC_STYLE_LIGHT = "light"
        private const val HAPTIC_STYLE_MEDIUM = "medium"
        private const val HAPTIC_STYLE_HEAVY = "heavy"

        private const val HAPTIC_STYLE_SUCCESS = "success"
        private const val HAPTIC_STYLE_ERROR = "error"
        private const val HAPTIC_STYLE_WARNING = "warning"
    }
}
