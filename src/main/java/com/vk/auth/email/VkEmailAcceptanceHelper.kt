/*
 * Decides how the email sign-up screen presents the ads-consent checkbox. It combines two things:
 * the server's showAds and adsIsChecked flags, carried by the sign-up exception, and the
 * acceptance value stored locally.
 */
package com.vk.auth.email

import com.vk.auth.main.AuthModel
import com.vk.auth.screendata.VkEmailRequiredData
import com.vk.superapp.api.exceptions.AuthException

object VkEmailAcceptanceHelper {

    fun getAdsAcceptance(
        exception: AuthException.EmailSignUpRequiredException,
        localAcceptance: AuthModel.EmailAdsAcceptance
    ): VkEmailRequiredData.AdsAcceptance {
        val remoteChecked = exception.adsIsChecked
        return if (exception.showAds) {
            when {
                // When the server asks to show ads, any stored value other than NOT_ACCEPTED or
                // UNKNOWN hides the checkbox. Otherwise the server's default check state is used.
                localAcceptance != AuthModel.EmailAdsAcceptance.NOT_ACCEPTED && localAcceptance != AuthModel.EmailAdsAcceptance.UNKNOWN -> VkEmailRequiredData.AdsAcceptance.HIDE
                remoteChecked -> VkEmailRequiredData.AdsAcceptance.ACCEPTED
                else -> VkEmailRequiredData.AdsAcceptance.NOT_ACCEPTED
            }
        } else {
            // Without the server flag, only a stored NOT_ACCEPTED keeps the checkbox. For example,
            // showAds false, local NOT_ACCEPTED and adsIsChecked true gives ACCEPTED. UNKNOWN
            // hides it here, unlike the branch above.
            when {
                localAcceptance == AuthModel.EmailAdsAcceptance.NOT_ACCEPTED -> {
                    when {
                        remoteChecked -> VkEmailRequiredData.AdsAcceptance.ACCEPTED
                        else -> VkEmailRequiredData.AdsAcceptance.NOT_ACCEPTED
                    }
                }
                else -> VkEmailRequiredData.AdsAcceptance.HIDE
            }
        }
    }

}
