/*
 * Base presenter for the modal auth screen: initData turns a ModalAuthInfo into info cards and a
 * Normal state, keeps that state and renders it on the view. onAllowAuth reads the kept auth code
 * and id, shows loading, sends the allow request and hands a successful response to the subclass
 * through onSuccessAuthAction. initData must run before onAllowAuth, since state is lateinit and
 * reading it earlier throws. The request's subscription is held in a CompositeDisposable that
 * onDestroy disposes.
 */
package com.vk.auth.modal.base

import android.content.Context
import com.vk.auth.common.R
import com.vk.auth.commonerror.CommonApiErrorHandler
import com.vk.auth.modal.base.ModalAuthContract.InfoCell.InfoAuthCell
import com.vk.auth.modal.base.ModalAuthContract.InfoCell.InfoDomainCell
import com.vk.auth.modal.base.ModalAuthContract.InfoCell.InfoScopeCell
import com.vk.core.extensions.addTo
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.registration.funnels.RegistrationFunnelHost
import com.vk.superapp.api.dto.auth.VkAuthAppScope
import com.vk.superapp.api.dto.qr.QrInfoResponse
import com.vk.superapp.bridges.superappApi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

abstract class ModalAuthPresenter<V>(
    private val context: Context,
    protected val view: V
) : ModalAuthContract.Presenter<V>, CommonApiErrorHandler where V : ModalAuthContract.View, V : RegistrationFunnelHost {

    private val compositeDisposable = CompositeDisposable()
    protected lateinit var state: ModalAuthContract.State.Normal

    override fun initData(info: ModalAuthInfo) {
        // The domain, device and location cards are always present, in that order; a scope card
        // may follow as a fourth.
        val cards = mutableListOf<ModalAuthContract.InfoCell>(
            InfoDomainCell(
                serviceType = context.getString(R.string.vk_qr_auth_service),
                serviceName = info.serviceName,
                serviceDomain = info.serviceDomain,
                iconRes = if (info.isOfficialApp) {
                    R.drawable.vk_icon_logo_vk_outline_28
                } else {
                    R.drawable.vk_icon_services_outline_28
                }
            ),
            InfoAuthCell(
                deviceType = context.getString(R.string.vk_login_confirmation_device),
                deviceTypeName = info.deviceName,
                iconRes = R.drawable.vk_icon_computer_outline_24
            ),
            InfoAuthCell(
                deviceType = context.getString(R.string.vk_qr_auth_location),
                deviceTypeName = info.locationAuthName,
                iconRes = R.drawable.vk_icon_place_outline_28,
                locationAction = ModalAuthLocationAction(this, info)
            )
        )
        // The scope card is added only for non-official apps with a non-empty scope list. A
        // non-official app with two scopes gets four cards, the fourth listing both scope titles,
        // while an official app gets three whatever its scopes.
        if (!info.isOfficialApp) {
            info.scopeScreenInfo?.scopeList?.let { scopeList ->
                if (scopeList.isNotEmpty()) {
                    val scopeType = context.getString(R.string.vk_connect_terms_more)
                    val scopeNames = scopeList.map(VkAuthAppScope::title)
                    val iconRes = R.drawable.vk_icon_article_outline_28
                    cards.add(
                        InfoScopeCell(
                            auth_scope = scopeType,
                            scopeNames = scopeNames,
                            iconRes = iconRes,
                            authScopeAction = ModalAuthScopeAction(this)
                        )
                    )
                }
            }
        }
        state = ModalAuthContract.State.Normal(
            userName = info.userName,
            userAvatarUrl = info.userAvatar,
            userPhone = info.userPhone,
            cardsList = cards,
            authCode = info.authCode,
            authId = info.authId,
            serviceDomain = info.serviceDomain,
            browserName = info.browserName,
            appId = info.scopeScreenInfo?.clientId
        )
        view.renderState(state)
    }

    abstract fun onSuccessAuthAction(response: QrInfoResponse)

    override fun onAllowAuth() {
        // Rendering Loading does not replace the kept state, so authId, authCode and appId stay
        // readable for the request and its error path.
        view.renderState(ModalAuthContract.State.Loading)

        RegistrationFunnel.onAllowModalAuth(state.authId, view.getEventScreen(), state.appId)
        // Results are observed on the Android main thread so view calls run there; the
        // subscription is added to compositeDisposable so onDestroy can cancel it.
        superappApi.auth.allowAuthByQrCode(state.authCode).observeOn(AndroidSchedulers.mainThread())
            .subscribeWithApiErrorHandle(
                { onSuccessAuthAction(it) },
                {
                    val error = it.error
                    // On an API error the modal closes before the error is reported with the
                    // current event screen.
                    view.closeModal()
                    ModalAuthErrorHandler.handleModalAuthError(
                        context,
                        error,
                        state.authId,
                        view.getEventScreen(),
                        commonError = it
                    )
                }
            ).addTo(compositeDisposable)
    }

    override fun onDestroy() {
        // Disposing cancels a pending allow request; anything added to the composite afterwards is
        // disposed at once.
        compositeDisposable.dispose()
    }
}
