// Stand-in for VK's SDK (not served): the Observable form of the request subscription (apart from Stubs.kt, as it needs the common error handler).
package com.vk.auth.verification.method_selection.impl

import com.vk.auth.commonerror.CommonApiErrorHandler
import com.vk.auth.commonerror.error.common.CommonApiError
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/** The Observable form of CommonApiErrorHandler's request subscription, as the method selector loads its list. */
internal fun <T : Any> CommonApiErrorHandler.subscribeWithApiErrorHandle(
    request: Observable<T>,
    onSuccess: (T) -> Unit,
    onApiError: (CommonApiError) -> Unit = { it.show() },
): Disposable = request.subscribe(onSuccess) { onApiError(toCommonApiError(it)) }
