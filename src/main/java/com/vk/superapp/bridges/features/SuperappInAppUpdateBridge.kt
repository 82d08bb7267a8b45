/*
 * Declares one hook that starts an in-app update check from an activity.
 */
package com.vk.superapp.bridges.features

import androidx.activity.ComponentActivity

interface SuperappInAppUpdateBridge {
    fun checkForUpdate(activity: ComponentActivity)
}
