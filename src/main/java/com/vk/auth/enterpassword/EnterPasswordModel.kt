/*
 * Forwards a candidate password to the account password check, with the first name, last name,
 * birthday as a string and phone taken from the sign-up data given at construction.
 */
package com.vk.auth.enterpassword

import com.vk.auth.main.SignUpDataHolder
import com.vk.superapp.api.dto.account.AccountCheckPasswordResponse
import com.vk.superapp.bridges.superappApi
import io.reactivex.rxjava3.core.Single

internal class EnterPasswordModel(private val signUpData: SignUpDataHolder) : EnterPasswordContract.Model {

    override fun checkPassword(password: String): Single<AccountCheckPasswordResponse> {
        return superappApi.account.checkPassword(password, signUpData.firstName, signUpData.lastName, signUpData.birthday?.toString(), signUpData.phone)
    }

}
