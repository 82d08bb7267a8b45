package com.vk.auth.oauth.ui

import android.view.View
import android.view.ViewGroup

/**
 * Этот интерфейс позволяет внедрить стороннюю View в блок OAuth.
 */
interface CustomOauthViewProvider {

    /**
     * Wraps the number of OAuth entries so the provider can decide whether its view fits.
     */
    class ProvideParams(
        val oauthCount: Int
    )

    /**
     * Проверяет, нужно ли при этих параметрах вставлять стороннюю View.
     */
    fun checkCanBeProvided(params: ProvideParams): Boolean

    /**
     * Метод для создания view.
     *
     * @param parent родитель, в который будет вставляться эта view.
     */
    fun provide(parent: ViewGroup): View
}
