package com.vk.auth.verification.checkaccess

import com.vk.auth.verification.base.CheckContract

interface SmsCheckAccessContract : CheckContract {

    interface SmsCheckPresenter : CheckPresenter<SmsCheckAccessView>

    interface SmsCheckAccessView : CheckView {

        /**
         * Called once the code is accepted; implementations close the flow.
         */
        fun onSuccess()
    }
}
