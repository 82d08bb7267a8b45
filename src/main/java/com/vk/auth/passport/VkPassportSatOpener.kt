/*
 * Opens the VK passport after SAT authentication by wiring together a SAT view, a passport router
 * and a delegate that runs the authentication. Each openPassport call marks the registration
 * statistics flow as AUTH_LK and starts authBySAT with a callback that opens the passport UI
 * through the router on success. Both outcomes are forwarded to the caller's callback, and then
 * the flow type is cleared. The returned disposable collects the work started for that call.
 */
package com.vk.auth.passport

import androidx.fragment.app.FragmentActivity
import com.vk.auth.satauth.VkSatAuthenticatorDelegate
import com.vk.auth.satauth.VkSatAuthenticatorView
import com.vk.core.extensions.doOnDestroy
import com.vk.superapp.api.analytics.RegistrationStatFlowType
import com.vk.superapp.api.analytics.RegistrationStatParamsFactory
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Класс-компонент для открытия паспорта ВК. Перед открытием выполняет SAT авторизацию.
 */
class VkPassportSatOpener internal constructor(activity: FragmentActivity) {

    private val satView = VkSatAuthenticatorView(activity)

    private val router = VkPassportRouter(activity)

    private val satDelegate = VkSatAuthenticatorDelegate(satView, router, VkPassportModel())

    init {
        // Tied to the activity lifecycle, so the SAT view is torn down when the activity is
        // destroyed without the caller doing it.
        activity.doOnDestroy { satView.onDestroy() }
    }

    /**
     * Открыть вью паспорта ВК.
     *
     * @param callback обратный вызов от вью паспорта
     * @param reloadData нужно ли перезагружать данные
     */
    fun openPassport(callback: VkPassportOpenerCallback? = null, reloadData: Boolean = true): Disposable {
        // This flow type is global and stays set while this opening runs; both callbacks reset it
        // to null after forwarding the result.
        RegistrationStatParamsFactory.flowType = RegistrationStatFlowType.AUTH_LK

        val delegateCallback = object : VkPassportOpenerCallback {

            override fun onPassportOpenFailed() {
                callback?.onPassportOpenFailed()
                RegistrationStatParamsFactory.flowType = null
            }

            override fun onPassportOpenSucceed() {
                callback?.onPassportOpenSucceed()
                RegistrationStatParamsFactory.flowType = null

                RegistrationStatParamsFactory.flowSource
            }
        }

        val passportStartFlowCallback = VkSatPassportCallback(router, delegateCallback)

        // Passed into authBySAT and then returned, so the caller can dispose it to cancel the
        // authentication started here.
        val disposables = CompositeDisposable()

        satDelegate.authBySAT(reloadData, passportStartFlowCallback, disposables)

        return disposables
    }
}
