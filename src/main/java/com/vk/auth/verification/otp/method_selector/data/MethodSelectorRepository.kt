/*
 * Declares the data-layer contract the method selector uses to list verification methods, send a
 * one-time code by push, SMS, call reset or email, and check an entered code. Every call returns
 * an RxJava Observable, so nothing runs until it is subscribed.
 */
package com.vk.auth.verification.otp.method_selector.data

import com.vk.auth.verification.otp.method_selector.data.models.EcosystemGetVerificationMethodsRequest
import com.vk.auth.verification.otp.method_selector.data.models.EcosystemGetVerificationMethodsResponse
import com.vk.auth.verification.otp.method_selector.data.models.check.otp.CheckOtpRequest
import com.vk.auth.verification.otp.method_selector.data.models.send.otp.SendOtpResponse
import com.vk.superapp.api.dto.auth.EcosystemCheckOtpResponse
import io.reactivex.rxjava3.core.Observable

interface MethodSelectorRepository {
    fun getVerificationMethods(request: EcosystemGetVerificationMethodsRequest): Observable<EcosystemGetVerificationMethodsResponse>
    fun getVerificationMethodByTopPriority(request: EcosystemGetVerificationMethodsRequest): Observable<EcosystemGetVerificationMethodsResponse>
    fun checkOtp(request: CheckOtpRequest): Observable<EcosystemCheckOtpResponse>
    /**
     * The four send calls take only the sid string and share one response type.
     */
    fun sendOtpPush(sid: String): Observable<SendOtpResponse>
    fun sendOtpSms(sid: String): Observable<SendOtpResponse>
    fun sendOtpCallReset(sid: String): Observable<SendOtpResponse>
    fun sendOtpEmail(sid: String): Observable<SendOtpResponse>
}
