/*
 * Continues the flow once a token is validated. It takes the validation response paired with the
 * profile provider it was checked against, tells the delegate about a profile reload when needed,
 * and then picks the password or no-password branch using the response's sid.
 */
package com.vk.auth.satauth

import com.vk.auth.passport.VkPassportContract
import com.vk.superapp.api.dto.auth.VkAuthValidateSuperappTokenResponse
import io.reactivex.rxjava3.disposables.CompositeDisposable

// Continues the auth flow once the token is validated for the given profile
internal class TokenValidatedHandler(
    private val profileProviderData: VkPassportContract.ProfileProviderData,
    private val delegate: VkSatAuthenticatorDelegate,
    private val passportData: VkPassportContract.PassportData,
    private val callback: VkSatAuthenticatorDelegate.AuthCallbackAdapter,
    private val disposables: CompositeDisposable
) : (Pair<VkAuthValidateSuperappTokenResponse, VkPassportContract.ProfileProviderData>) -> Unit {
    override fun invoke(pair: Pair<VkAuthValidateSuperappTokenResponse, VkPassportContract.ProfileProviderData>) {
        val (response, profile) = pair
        // Profile data always comes from the provider given to the constructor, not from the
        // paired one, even when a reload is detected.
        val profileData = profileProviderData.profileData
        // A different instance means the profile was reloaded
        if (profile !== profileProviderData) {
            delegate.onProfileInfoReloadListener?.invoke(passportData)
        }
        // The password branch gets the whole profile data; the other branch gets only the phone
        // and the disposables.
        if (response.needPassword) {
            delegate.onNeedPassword(response.sid, profileData, callback)
        } else {
            delegate.onNotNeedPassword(
                response.sid,
                profileData.phone,
                callback,
                disposables
            )
        }
    }
}
