/*
 * Opens the modal auth screen from an auth code. It checks the code, then measures the map area
 * from dimension resources and the screen width. It asks the superapp auth API for the QR info and
 * launches ModalAuthHostActivity with the info built by ModalAuthInfoFactory. Failures at each
 * stage go to ModalAuthErrorHandler, and the optional callback hears of success or the error. API
 * errors pass through subscribeWithApiErrorHandle from CommonApiErrorHandler, which works with the
 * commonApiErrorViewDelegate built from the same context.
 */
package com.vk.auth.modal.base

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.vk.auth.common.R
import com.vk.auth.commonerror.CommonApiErrorHandler
import com.vk.auth.commonerror.DefaultCommonApiErrorViewDelegate
import com.vk.core.extensions.applyDefaultSchedulers
import com.vk.core.extensions.toActivitySafe
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.superapp.api.dto.qr.ModalAuthFlowType
import com.vk.superapp.api.dto.qr.QrInfoResponse
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.core.extensions.wrapProgress

class ModalAuthOpenerDelegate(context: Context) : ModalAuthOpenerInterface, CommonApiErrorHandler {

    override val commonApiErrorViewDelegate = DefaultCommonApiErrorViewDelegate(context)

    private val modalAuthInfoFactory = ModalAuthInfoFactory()

    override fun openModalAuth(
        context: Context,
        authParams: AuthParams,
        callback: AuthOpenCallback?
    ) {
        val authCode = authParams.code
        // A null or empty code stops here: the error is reported and passed to the callback, and
        // no request is made.
        if (authCode.isNullOrEmpty()) {
            val error = IllegalStateException("authCode must not be null")
            ModalAuthErrorHandler.handleModalAuthError(context, error, authParams.authId)
            callback?.error(error)
            return
        }
        val mapHeight =
            context.resources.getDimension(R.dimen.vk_qr_map_view_height).toInt()
        val mapPaddings =
            context.resources.getDimension(R.dimen.vk_qr_map_view_start_padding) +
                context.resources.getDimension(R.dimen.vk_qr_map_view_end_padding)
        // Map width is the screen width minus both side paddings, truncated to Int; for example,
        // 1080 px with paddings of 48 and 48 gives 984.
        val width = (context.resources.displayMetrics.widthPixels - mapPaddings).toInt()

        // The cast throws unless the context resolves to an AppCompatActivity, so callers must
        // pass an activity-backed context.
        val activity = context.toActivitySafe() as AppCompatActivity

        RegistrationFunnel.onModalAuthFlowStart(authParams.authId, authParams.appId)
        superappApi.auth.getInfoByQrCode(mapHeight, width, authCode).applyDefaultSchedulers()
            .wrapProgress(context)
            .subscribeWithApiErrorHandle(
                { response ->
                    showSingleInstance(
                        activity,
                        response,
                        authParams.code,
                        authParams.authId,
                        authParams.isExternalAuth
                    )
                    callback?.success()
                },
                {
                    // On failure the host activity gets its close intent before the error is
                    // reported and then handed to the callback.
                    closeHostActivity(context)
                    ModalAuthErrorHandler.handleModalAuthError(
                        context,
                        it.error,
                        authParams.authId,
                        null,
                        authParams.appId,
                        it
                    )
                    callback?.error(it.error)
                }
            )
    }

    private fun closeHostActivity(context: Context) {
        context.startActivity(ModalAuthHostActivity.getCloseIntent(context))
    }

    private fun showSingleInstance(
        activity: AppCompatActivity,
        response: QrInfoResponse,
        code: String?,
        authId: String?,
        isExternalAuth: Boolean
    ) {
        val authInfo = response.authClientInfo
        val profile = response.profile
        // The caller's authId wins; without it the one in the response is used, and an empty
        // string if that is absent too.
        val id = authId ?: response.authClientInfo?.authId.orEmpty()
        // Without client info or a profile nothing is launched, and the error is only reported
        // here.
        if (authInfo == null || profile == null) {
            val error = IllegalStateException("auth_info or profile must not be null")
            ModalAuthErrorHandler.handleModalAuthError(activity, error, id)

            return
        }
        // The MVK flow is never treated as external; only the QR flow keeps the caller's flag.
        val externalAuth = when (authInfo.flowType) {
            ModalAuthFlowType.QrAuthFlow -> isExternalAuth
            ModalAuthFlowType.MvkAuthFlow -> false
        }
        val modalInfo = modalAuthInfoFactory.getQrInfo(
            ModalAuthInfoFactory.ModalAuthInfoParams(
                flowType = authInfo.flowType,
                code = code.orEmpty(),
                authId = id,
                clientInfo = authInfo,
                profile = profile,
                isExternal = externalAuth
            )
        )

        activity.startActivity(
            ModalAuthHostActivity.getLaunchIntent(
                activity,
                modalInfo
            )
        )
    }
}
