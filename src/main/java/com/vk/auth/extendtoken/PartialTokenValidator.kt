/*
 * Validates a token by sending an account counters request authorized with it. A successful
 * response yields true, and any request failure reaches the caller as a Single error.
 */
package com.vk.auth.extendtoken

import com.vk.api.external.ExternalApiManager
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.generated.account.AccountService
import com.vk.superapp.api.internal.extensions.toUiObservable
import com.vk.superapp.api.internal.extensions.toWebApiRequest
import io.reactivex.rxjava3.core.Single

internal class PartialTokenValidator {

    fun getValidateTokenSingle(token: String): Single<Boolean> {
        return AccountService().accountGetCounters()
            .toWebApiRequest()
            .overrideAuth(token, null)
            .let {
                // The copied shared config differs only in its validation handler, which wraps the
                // existing one.
                with(SuperappApiCore.apiManager.config) {
                    it.toUiObservable(ExternalApiManager(copy(validationHandler = SkipPasswordConfirmValidationHandler(validationHandler))))
                }
            }
            .map(ValidTokenMapper)
            .singleOrError()
    }
}
