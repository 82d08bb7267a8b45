/*
 * Adds an onSuccess callback to the generic check view, which the access-check presenter calls
 * once the code is accepted.
 */
package com.vk.auth.verification.checkaccess

import com.vk.auth.verification.base.CheckContract

interface SmsCheckAccessContract : CheckContract {

    interface SmsCheckPresenter : CheckContract.CheckPresenter<SmsCheckAccessView>

    interface SmsCheckAccessView : CheckContract.CheckView {

        fun onSuccess()
    }
}
