// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.internal.requests.qr): called members only.
package com.vk.superapp.api.internal.requests.qr

import com.vk.superapp.api.dto.qr.QrInfoResponse
import io.reactivex.rxjava3.core.Observable

/** Handles a sign-in QR code: asks what it is for, or allows the sign-in. No VK host is served here. */
class ProcessAuthCode(
    private val action: Companion.Action,
    private val source: String? = null,
    private val mapHeightPx: Int? = null,
    private val mapWidthPx: Int? = null,
    private val authCode: String? = null,
) {
    fun toUiObservable(apiManager: Any?): Observable<QrInfoResponse> =
        Observable.error(UnsupportedOperationException("The VK API is not served: no QR code ${action.name.lowercase()}"))

    companion object {
        enum class Action { INFO, ALLOW }
    }
}
