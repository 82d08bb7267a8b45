/*
 * Passport view that has to run inside a FragmentActivity and hands its SAT authentication UI to a
 * VkSatAuthenticatorView. Initialization finds the hosting activity, builds the SAT view, router
 * and presenter, then installs a passport model whose data provider depends on the new-passport
 * settings. Error dialogs, toasts and progress handling go to the SAT view, while flow service,
 * flow type and data-shown events go to the router. The SAT view is destroyed when this view is
 * detached from its window.
 */
package com.vk.auth.passport

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import androidx.fragment.app.FragmentActivity
import com.vk.auth.commonerror.DefaultCommonApiErrorViewDelegate
import com.vk.auth.commonerror.delegate.CommonApiErrorViewDelegate
import com.vk.auth.satauth.VkSatAuthenticatorContract
import com.vk.auth.satauth.VkSatAuthenticatorView
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.superapp.utils.styledSak
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * View паспорта ВК с SAT авторизацией.
 */
class VkPassportView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VkBasePassportView(ctx.styledSak(), attrs, defStyleAttr), VkSatAuthenticatorContract.View {

    private val satView: VkSatAuthenticatorView

    private val router: VkPassportRouter

    override val presenter: VkPassportPresenter<VkPassportView, VkPassportRouter>

    override val activity: FragmentActivity

    init {
        // Ищем FragmentActivity по цепочке базовых контекстов
        var baseContext: Context = context
        // Stops at the first FragmentActivity or at a context that is not a ContextWrapper; for
        // example, a ContextThemeWrapper around an activity is unwrapped once.
        while (baseContext !is FragmentActivity && baseContext is ContextWrapper) {
            baseContext = baseContext.baseContext
        }
        // If no FragmentActivity is found, the !! throws NullPointerException, so this view can
        // only be created inside a FragmentActivity.
        satView = VkSatAuthenticatorView((baseContext as? FragmentActivity)!!)
        router = VkPassportRouter(context)
        presenter = VkPassportPresenter(this, router)
        // The activity exposed here is the one the SAT view was built with.
        activity = satView.activity

        // The new provider is used only when useNewPassport and the profile dashboard feature are
        // both on; otherwise OldPassportDataProvider is used.
        val model = VkPassportModel(provider = if (useNewPassport && isProfileDashboardFeatureEnabled()) NewPassportDataProvider() else OldPassportDataProvider())
        setModel(model, false)
    }

    override fun createCommonApiErrorViewDelegate(): CommonApiErrorViewDelegate {
        return DefaultCommonApiErrorViewDelegate(context)
    }

    override fun onDataShowed() {
        router.onDataShowed()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This view owns its SAT view, so it releases it on detach instead of using an activity
        // lifecycle hook.
        satView.onDestroy()
    }

    override fun setFlowServiceName(flowService: String) {
        router.setFlowService(flowService)
    }

    override fun setFlowTypeField(flowType: String?) {
        router.setFlowType(flowType)
    }

    /**
     * @see VkPassportOpenerCallback
     */
    fun setOpenerCallback(openerCallback: VkPassportOpenerCallback) = presenter.setOpenerCallback(openerCallback)

    override fun showError(e: VkAuthErrorsUtils.VkError) {
        // Calls the VkSatAuthenticatorContract.View implementation rather than any inherited from
        // VkBasePassportView.
        super<VkSatAuthenticatorContract.View>.showError(e)
    }

    override fun showErrorDialog(message: String, errorTitleResId: Int?) {
        satView.showErrorDialog(message, errorTitleResId)
    }

    override fun showErrorToast(message: String) {
        satView.showErrorToast(message)
    }

    override fun showProgress(show: Boolean) {
        satView.showProgress(show)
    }

    /**
     * Both wrapProgress overloads reuse the SAT view's progress handling, so loading indicators
     * match those shown during authentication.
     */
    override fun <T : Any> wrapProgress(single: Single<T>): Single<T> {
        return satView.wrapProgress(single)
    }

    override fun <T : Any> wrapProgress(observable: Observable<T>): Observable<T> {
        return satView.wrapProgress(observable)
    }
}
