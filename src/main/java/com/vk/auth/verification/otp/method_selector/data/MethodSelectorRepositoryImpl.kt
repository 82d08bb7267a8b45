/*
 * Implements the repository with responses built locally rather than fetched. Each list and send
 * method returns an Observable that builds its value in a companion factory on the io scheduler
 * and emits it after 500 ms. The two method-list calls also pass through checkSubCode, and
 * checkOtp completes without emitting.
 */
package com.vk.auth.verification.otp.method_selector.data

import com.vk.auth.verification.otp.method_selector.data.models.EcosystemGetVerificationMethodsRequest
import com.vk.auth.verification.otp.method_selector.data.models.EcosystemGetVerificationMethodsResponse
import com.vk.auth.verification.otp.method_selector.data.models.EcosystemVerificationMethod
import com.vk.auth.verification.otp.method_selector.data.models.check.otp.CheckOtpRequest
import com.vk.auth.verification.otp.method_selector.data.models.send.otp.SendOtpResponse
import com.vk.registration.funnels.checkSubCode
import com.vk.superapp.api.dto.auth.EcosystemCheckOtpResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Has no constructor parameters or fields, so all instances behave the same and each subscription
 * builds fresh response objects.
 */
internal class MethodSelectorRepositoryImpl: MethodSelectorRepository {

    override fun getVerificationMethods(
        request: EcosystemGetVerificationMethodsRequest
    ): Observable<EcosystemGetVerificationMethodsResponse> {
        // The eight-entry list from createDummyVerificationMethodsResponse passes through
        // checkSubCode before it is returned.
        return loadDummyVerificationMethods().checkSubCode()
    }

    override fun getVerificationMethodByTopPriority(
        request: EcosystemGetVerificationMethodsRequest
    ): Observable<EcosystemGetVerificationMethodsResponse> {
        // Uses the same source and the same checkSubCode step as getVerificationMethods, so
        // subscribers receive the full eight-entry list.
        return loadDummyVerificationMethods().checkSubCode()
    }

    override fun checkOtp(request: CheckOtpRequest): Observable<EcosystemCheckOtpResponse> {
        // Observable.empty completes at once with no onNext, so a subscriber waiting for a check
        // result gets only onComplete.
        return Observable.empty()
    }

    override fun sendOtpPush(sid: String): Observable<SendOtpResponse> {
        // All four send variants share this factory, so each emits a response with codeLength 4
        // after the same delay.
        return loadDummySendOtpResponse()
    }


    override fun sendOtpSms(sid: String): Observable<SendOtpResponse> {
        return loadDummySendOtpResponse()
    }

    override fun sendOtpCallReset(sid: String): Observable<SendOtpResponse> {
        return loadDummySendOtpResponse()
    }

    override fun sendOtpEmail(sid: String): Observable<SendOtpResponse> {
        return loadDummySendOtpResponse()
    }

    // Stub responses, emitted on the io scheduler after an artificial delay
    private companion object {
        fun loadDummySendOtpResponse(): Observable<SendOtpResponse> {
            // fromCallable defers the factory call until subscription, and subscribeOn moves that
            // call to the io pool. By default delay re-emits the item 500 ms later on RxJava's
            // computation scheduler, so callers that touch the UI need their own observeOn.
            return Observable.fromCallable(
                ::createDummySendOtpResponse
            ).delay(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
        }

        /**
         * codeLength is fixed at 4, and targetPhone is a constant string.
         */
        fun createDummySendOtpResponse(): SendOtpResponse {
            return SendOtpResponse(
                codeLength = 4,
                targetPhone = "Google Pixel 8 Pro"
            )
        }

        fun loadDummyVerificationMethods(): Observable<EcosystemGetVerificationMethodsResponse> {
            // Uses the same deferral, io subscription and 500 ms delay as
            // loadDummySendOtpResponse, so a list request and a send request take equal time.
            return Observable.fromCallable(
                ::createDummyVerificationMethodsResponse
            ).delay(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
        }

        fun createDummyVerificationMethodsResponse(): EcosystemGetVerificationMethodsResponse {
            // Builds eight entries with priorities 0 to 6, except SMS at -1. CODEGEN has
            // availableTimeout 120, SMS and CALLRESET have 10, and the rest have 0. Only SMS,
            // CALLRESET and EMAIL carry a non-empty data string.
            return EcosystemGetVerificationMethodsResponse(
                verifications = listOf(
                    EcosystemVerificationMethod(
                        type = VerificationMethodTypes.PASSKEY,
                        availableTimeout = 0,
                        priority = 0,
                        data = "",
                    ),
                    EcosystemVerificationMethod(
                        type = VerificationMethodTypes.CODEGEN,
                        availableTimeout = 120,
                        priority = 1,
                        data = "",
                    ),
                    EcosystemVerificationMethod(
                        type = VerificationMethodTypes.PUSH,
                        availableTimeout = 0,
                        priority = 2,
                        data = "",
                    ),
                    EcosystemVerificationMethod(
                        type = VerificationMethodTypes.SMS,
                        availableTimeout = 10,
                        priority = -1,
                        data = "+7 ··· ··· ·· 95",
                    ),
                    EcosystemVerificationMethod(
                        type = VerificationMethodTypes.CALLRESET,
                        availableTimeout = 10,
                        priority = 3,
                        data = "+7 ··· ··· ·· 95",
                    ),
                    EcosystemVerificationMethod(
                        type = VerificationMethodTypes.EMAIL,
                        availableTimeout = 0,
                        priority = 4,
                        data = "va···@mail.ru",
                    ),
                    EcosystemVerificationMethod(
                        type = VerificationMethodTypes.PASSWORD,
                        availableTimeout = 0,
                        priority = 5,
                        data = "",
                    ),
                    EcosystemVerificationMethod(
                        type = VerificationMethodTypes.RESERVE_CODE,
                        availableTimeout = 0,
                        priority = 6,
                        data = "",
                    )
                )
            )
        }
    }
}
