/*
 * Routes passport screen actions: SAT authentication steps go to an internal
 * VkSatAuthenticatorRouter, while the passport, VK Pay and VK Combo openings first log an
 * analytics event and then check an optional action gate. All the open methods use the same gate
 * rule: a null action or a true result runs the opening, and a false result skips it. VK Pay and
 * VK Combo open by resolving an app link through superappLinksBridge, and the one subscription
 * field holds that resolution. The flow setters and onDataShowed only forward to the analytics
 * provider.
 */
package com.vk.auth.passport

import android.content.Context
import com.vk.auth.VkValidatePhoneRouterInfo
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.satauth.VkSatAuthenticatorContract
import com.vk.auth.satauth.VkSatAuthenticatorRouter
import com.vk.auth.ui.password.askpassword.VkAskPasswordData
import com.vk.superapp.bridges.superappLinksBridge
import com.vk.superapp.browser.internal.utils.VkUiAppIds
import com.vk.superapp.core.utils.WebLogger
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Роутер паспорта ВК.
 * Переходы SAT авторизации передаются в [VkSatAuthenticatorRouter], кроме того здесь открываются
 * ссылки приложений ВК Комбо и ВК Pay.
 */
class VkPassportRouter(
    private val context: Context
) : VkSatAuthenticatorContract.Router, VkPassportContract.Router {

    override fun openAuthAfterPhoneConfirmation(data: VkValidatePhoneRouterInfo) {
        satAuthenticatorRouter.openAuthAfterPhoneConfirmation(data)
    }

    override fun openEnterPassword(data: VkAskPasswordData) {
        satAuthenticatorRouter.openEnterPassword(data)
    }

    /**
     * @param action если null или возвращает true, паспорт открывается; если возвращает false, открытие отменяется
     */
    override fun openPassportVkUi(action: (() -> Boolean)?) {
        // Analytics is logged before the gate runs, so the event is recorded even when action
        // returns false and nothing opens.
        analyticsProvider.onEnterLkAnalytics()
        val allowWork: () -> Unit = {
            VkClientAuthLib.openPassport(context)
        }
        // When action returns false, let yields Unit rather than null, so the elvis branch is
        // skipped and nothing opens; only a null action reaches allowWork through the elvis.
        action?.invoke()?.let {
            if (it) allowWork()
        } ?: allowWork()
    }

    override fun openVkPay(action: ((hasSubscription: Boolean) -> Boolean)?) {
        analyticsProvider.onVkPayAnalytics()
        val allowWork: (Boolean) -> Unit = { hasActiveSubscription ->
            openVkPayLink("#promo=vkconnect-sign-up")
        }
        // The gate receives true here, whereas openVkPayOpen passes false; openVkPayOpen also
        // opens the bare link without the promo command.
        action?.invoke(true)?.let {
            if (it) allowWork(true)
        } ?: allowWork(true)
    }

    override fun openVkPayOpen(action: ((hasSubscription: Boolean) -> Boolean)?) {
        analyticsProvider.onVkPayAnalytics()
        val allowWork: (Boolean) -> Unit = {
            openVkPayDefault()
        }
        action?.invoke(false)?.let {
            if (it) allowWork(false)
        } ?: allowWork(false)
    }

    override fun openVkComboHasSubscription(action: ((hasSubscription: Boolean) -> Boolean)?) {
        analyticsProvider.onVkComboAnalytics()
        val allowWork: (Boolean) -> Unit = {
            openVkCombo()
        }
        // Both VK Combo variants open the same link; they differ only in the flag handed to
        // action, true here and false in openVkComboNoSubscription.
        action?.invoke(true)?.let {
            if (it) allowWork(true)
        } ?: allowWork(true)
    }

    override fun openVkComboNoSubscription(action: ((hasSubscription: Boolean) -> Boolean)?) {
        analyticsProvider.onVkComboAnalytics()
        val allowWork: (Boolean) -> Unit = {
            openVkCombo()
        }
        action?.invoke(false)?.let {
            if (it) allowWork(false)
        } ?: allowWork(false)
    }

    /**
     * @see runIfAllowed
     */
    override fun openBindCardInVkPay(action: ((hasBindedCard: Boolean) -> Boolean)?) {
        analyticsProvider.onVkPayAnalytics()
        // Same gate as the other open methods, with false handed to action as the card-binding
        // flag.
        runIfAllowed(action, false) {
            openVkPayDefault()
        }
    }

    /**
     * Created at construction and shared by every open method and the flow setters.
     */
    private val analyticsProvider = VkPassportContract.AnalyticsProvider()

    fun setFlowType(flowType: String?) {
        analyticsProvider.setFlowTypeField(flowType)
    }

    fun setFlowService(flowService: String) {
        analyticsProvider.setFlowService(flowService)
    }

    fun onDataShowed() {
        analyticsProvider.onShowed()
    }

    private val satAuthenticatorRouter = VkSatAuthenticatorRouter(context)

    /**
     * Holds the link resolution currently in flight; it is null until the first VK Pay or Combo
     * link is opened.
     */
    private var subscription: Disposable? = null

    /**
     * Открывает ссылку приложения ВК Pay.
     * Предыдущая подписка при этом отменяется.
     * @param command дописывается к пути ссылки ВК Pay
     */
    private fun openVkPayLink(command: String) {
        // VK Pay and VK Combo share this field, so disposing first cancels any earlier resolve,
        // and at most one link resolution from this router stays pending.
        subscription?.dispose()
        // The command is appended directly to the VK Pay link path, so openVkPay yields that path
        // followed by #promo=vkconnect-sign-up; success is ignored and errors are only logged.
        subscription = superappLinksBridge.resolveUri(context, VkUiAppIds.APP_ID_VK_PAY.appLinkPath() + command, "eco_menu")
            .subscribe({ }, { WebLogger.e(it) })
    }

    /**
     * Открывает ссылку ВК Pay без дополнительной команды
     */
    private fun openVkPayDefault() {
        // An empty command leaves the bare VK Pay link path.
        openVkPayLink("")
    }

    /**
     * Открывает ссылку приложения ВК Комбо
     */
    private fun openVkCombo() {
        subscription?.dispose()
        subscription = superappLinksBridge.resolveUri(context, VkUiAppIds.APP_ID_VK_COMBO.appLinkPath(), "eco_menu")
            .subscribe({ }, { WebLogger.e(it) })
    }

    /**
     * @param action - если null то дальше можно идти
     * если результат true или false то определяет возможность идти дальше
     */
    private fun runIfAllowed(action: ((hasBindedCard: Boolean) -> Boolean)?, fallbackResult: Boolean, workBlock: () -> Unit) {
        // Example: with action = { false }, invoke returns false, let returns Unit and workBlock
        // is skipped; with action = null, the chain short-circuits to null and workBlock runs.
        action?.invoke(fallbackResult)?.let {
            if (it) workBlock()
        } ?: workBlock()
    }

    companion object
}
