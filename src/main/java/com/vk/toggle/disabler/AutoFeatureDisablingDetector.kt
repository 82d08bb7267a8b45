/*
 * Counts consecutive runs that report the same crash signature, keeping the counter and the last
 * signature in preferences from Preference.getByVersion(). Construction records the passed
 * signature at once: null clears state, a new signature restarts the count at 1, and a repeated
 * one increments it. Callers then ask hasCrash or compare against maxSameCrashCount with
 * hasMaxCrashCount, and call reset to clear both values.
 */
package com.vk.toggle.disabler

import android.content.SharedPreferences
import com.vk.core.preference.Preference
import com.vk.log.L

class AutoFeatureDisablingDetector(
    private val maxSameCrashCount: Int,
    private val crashSignature: String?
) {
    private val preferences: SharedPreferences = Preference.getByVersion()
    private var crashCounter: Int = preferences.getInt(PROP_AUTO_TOGGLE_DETECTOR_COUNTER, 0)
    private var lastCrash: String? = preferences.getString(PROP_AUTO_TOGGLE_DETECTOR_CRASH, null)

    /**
     * This runs after the property initializers above, so crashCounter and lastCrash already hold
     * the stored values when recordCrash compares against them.
     */
    init {
        recordCrash()
    }

    private fun recordCrash() {
        L.d(
            LOG_TAG,
            "Check toggle disabler crash $crashSignature to $lastCrash"
        )
        when {
            crashSignature == null -> reset()

            // Example: stored "A" with count 3 and new signature "B" gives count 1 and lastCrash
            // "B".
            crashSignature != lastCrash -> {
                crashCounter = 1
                preferences.edit().putInt(PROP_AUTO_TOGGLE_DETECTOR_COUNTER, crashCounter).apply()
                lastCrash = crashSignature
                preferences.edit().putString(PROP_AUTO_TOGGLE_DETECTOR_CRASH, lastCrash).apply()
                L.d(LOG_TAG, "Reset crash counter to " + crashCounter)
            }

            else -> {
                // Same signature as last time: stored count 2 becomes 3 and is written back.
                L.d(
                    LOG_TAG,
                    "Increment crash counter from $crashCounter to ${crashCounter + 1}"
                )
                crashCounter++
                preferences.edit()
                    .putInt(PROP_AUTO_TOGGLE_DETECTOR_COUNTER, crashCounter)
                    .apply()
            }
        }
    }

    fun hasCrash(): Boolean = crashCounter > 0

    /**
     * With maxSameCrashCount 3, this turns true on the third consecutive run with the same
     * signature.
     */
    fun hasMaxCrashCount(): Boolean = crashCounter >= maxSameCrashCount

    fun reset() {
        crashCounter = 0
        preferences.edit().putInt(PROP_AUTO_TOGGLE_DETECTOR_COUNTER, 0).apply()
        lastCrash = null
        preferences.edit().putString(PROP_AUTO_TOGGLE_DETECTOR_CRASH, null).apply()
    }

    companion object {
        private const val LOG_TAG = "TOGGLE_DISABLER"
        private const val PROP_AUTO_TOGGLE_DETECTOR_COUNTER =
            "auto.toggle.detector.counter"
        private const val PROP_AUTO_TOGGLE_DETECTOR_CRASH =
            "auto.toggle.detector.crash"
    }

}
