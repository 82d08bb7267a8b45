/*
 * Builds a session step event whose item is filled from the config and flags whether this is the
 * first session recorded in the app's private preferences.
 */
package com.vk.stat.sak.model.builders

import android.content.Context
import com.vk.stat.sak.scheme.SchemeStatSak

internal class SakStepEventBuilder(
    context: Context,
    step: SchemeStatSak.TypeSakSessionsEventItem.Step,
    config: SuperappStatConfig,
    screenSource: SchemeStatSak.EventScreen = SchemeStatSak.EventScreen.NOWHERE
) : SakEventBuilder(false) {

    init {
        // Сохранить в ShPref, что такой пользователь уже когда-то был
        val sharedPreferences = context.getSharedPreferences("sak_stat", Context.MODE_PRIVATE)

        // The flag defaults to true while nothing is stored, so the first builder sees true and
        // stores false, and every later builder sees false.
        val isFirstSession = sharedPreferences.getBoolean("sak_first_session", true)
        if (isFirstSession) {
            sharedPreferences.edit().putBoolean("sak_first_session", !isFirstSession).apply()
        }

        val item = SchemeStatSak.TypeSakSessionsEventItem(
            step = step,
            sakVkSdkVersion = config.sakVersion,
            packageName = config.packageName,
            packageId = config.appId,
            firstSession = isFirstSession,
            userId = config.userIdProvider.invoke(),
            deviceId = config.deviceId
        )
        action(screenSource, SchemeStatSak.TypeAction.create(item))
        // Only the COMPLETE_SESSION step passes true here; every other step passes false.
        isSaveState(step == SchemeStatSak.TypeSakSessionsEventItem.Step.COMPLETE_SESSION)
    }
}
