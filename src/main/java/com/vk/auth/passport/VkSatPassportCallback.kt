package com.vk.auth.passport

import com.vk.auth.satauth.VkSatAuthenticatorContract

/**
 * Обработчик результата SAT авторизации: при успехе открывает паспорт через роутер
 * и сообщает результат в [openerCallback]
 *
 * @property router роутер паспорта
 * @property openerCallback обратный вызов об успехе/неудаче открытия паспорта ВК
 * @property vkLkAction функция решения - открывать ли вью ВК ЛК; null - открывать
 */
internal class VkSatPassportCallback(
    private val router: VkPassportContract.Router,
    private val openerCallback: VkPassportOpenerCallback?,
    private val vkLkAction: (() -> Boolean)? = null
) : VkSatAuthenticatorContract.Callback {

    override fun onFail() {
        openerCallback?.onPassportOpenFailed()
    }

    override fun onSuccess() {
        // On success, vkLkAction may still cancel the opening of the passport view, yet success is
        // reported regardless.
        router.openPassportVkUi(vkLkAction)
        openerCallback?.onPassportOpenSucceed()
    }
}
