/*
 * Handles the country list that arrives after a phone number was picked. It splits the number into
 * a country and a remaining part, puts the presenter into an editable EnterLogin state and
 * refreshes the login view. Only when both a country was detected and a number remains does it
 * start phone validation. It reads and writes the presenter's state, country, sid, metaInfo and
 * disposables.
 */
package com.vk.auth.ui.fastlogin

import com.vk.auth.delegates.validatephone.VkValidatePhoneDelegate
import com.vk.auth.enterphone.choosecountry.Country
import com.vk.auth.main.SilentAuthSource
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.ui.fastlogin.VkFastLoginState.EnterLogin
import com.vk.auth.utils.VkAuthPhone
import com.vk.auth.utils.VkPhoneFormatUtils
import com.vk.core.extensions.addTo
import com.vk.core.extensions.isNotEmpty

internal class PhoneCountriesLoaded(
    private val presenter: VkFastLoginPresenter,
    private val phoneNumber: String
) : (List<Country>) -> Unit {
    override fun invoke(countries: List<Country>) {
        // Progress stops first, since the list has arrived whatever path follows.
        presenter.view.showContinueButtonProgress(false)
        // The pair's first is used as a nullable detected country, its second as the number given
        // to VkAuthPhone.
        val phoneWithContry = VkPhoneFormatUtils.extractPhone(countries, phoneNumber)
        // Falls back to the country of the current login state, then to the presenter's default country
        val country = phoneWithContry.first ?: (presenter.state as? EnterLogin)?.phone?.country
            ?: presenter.country
        val phoneData = VkAuthPhone(country, phoneWithContry.second)
        // The new state allows skipping; updateLoginState must follow so the view shows it.
        presenter.state = EnterLogin(phone = phoneData, canSkip = true)
        presenter.updateLoginState()

        // A fallback country alone never triggers validation; for example, no detected country or
        // an empty remainder leaves only the updated login state.
        if (phoneWithContry.first != null && phoneWithContry.second.isNotEmpty()) {
            val phoneScreenData = VerificationScreenData.Phone(
                phone = phoneData.phoneWithCode,
                mask = VkPhoneFormatUtils.formatPhone(presenter.context, phoneNumber),
                sid = presenter.sid.orEmpty()
            )
            // Without metaInfo a BY_LOGIN meta info is built and onSkipClick is false; the
            // subscription joins presenter.disposables so it is disposed with them.
            presenter.validatePhoneDelegate.validatePhone(
                screenData = phoneScreenData,
                metaInfo = presenter.metaInfo ?: VkAuthMetaInfo(silentAuthSource = SilentAuthSource.BY_LOGIN),
                onSkipClick = presenter.metaInfo != null
            ).addTo(presenter.disposables)
        }
    }
}
