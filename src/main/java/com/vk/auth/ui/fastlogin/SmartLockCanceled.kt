/*
 * Records a canceled Smart Lock use in the registration funnel, then logs at info level that
 * credential selection was closed.
 */
package com.vk.auth.ui.fastlogin

import com.vk.registration.funnels.RegistrationFunnel
import com.vk.superapp.core.utils.VKCLogger

internal object SmartLockCanceled : Function0<Unit> {
    override fun invoke() {
        RegistrationFunnel.onSmartLockUseCanceled()
        VKCLogger.i("[FastLoginPresenter] Credential selection has been closed")
    }
}
