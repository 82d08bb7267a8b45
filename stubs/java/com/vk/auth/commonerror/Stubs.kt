// Stand-in for VK SDK classes not in the tree (package com.vk.auth.commonerror): called members only.
package com.vk.auth.commonerror

import android.content.Context
import android.widget.Toast
import com.vk.auth.commonerror.delegate.CommonApiErrorViewDelegate
import com.vk.auth.commonerror.delegate.InputApiErrorViewDelegate
import com.vk.auth.commonerror.error.common.CommonApiError
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

/** A view that can show API errors. */
interface CommonApiErrorView {
    fun createCommonApiErrorViewDelegate(): CommonApiErrorViewDelegate
}

/** Shows API errors as toasts. */
open class DefaultCommonApiErrorViewDelegate(private val context: Context) : CommonApiErrorViewDelegate {
    override fun showError(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}

/** Subscribes to requests and turns their errors into CommonApiError for the view delegate. */
interface CommonApiErrorHandler {
    val commonApiErrorViewDelegate: CommonApiErrorViewDelegate?

    fun toCommonApiError(error: Throwable, inputDelegate: InputApiErrorViewDelegate? = null): CommonApiError =
        CommonApiError(error, commonApiErrorViewDelegate, inputDelegate)

    fun <T : Any> Single<T>.subscribeWithApiErrorHandle(
        onSuccess: (T) -> Unit,
        onError: (CommonApiError) -> Unit = { it.show() },
        inputDelegate: InputApiErrorViewDelegate? = null,
    ): Disposable = subscribe(onSuccess) { onError(toCommonApiError(it, inputDelegate)) }

    fun <T : Any> Observable<T>.subscribeWithApiErrorHandle(
        onNext: (T) -> Unit,
        onError: (CommonApiError) -> Unit = { it.show() },
        inputDelegate: InputApiErrorViewDelegate? = null,
    ): Disposable = subscribe(onNext) { onError(toCommonApiError(it, inputDelegate)) }

    /** Subscribes a sign-in observer; the errors it gets carry this handler's view and [inputDelegate]. */
    fun Observable<com.vk.auth.api.models.AuthResult>.subscribeWithApiErrorHandle(
        observer: com.vk.auth.base.SimpleAuthObserver,
        inputDelegate: InputApiErrorViewDelegate? = null,
    ) {
        val delegate = inputDelegate ?: observer.showInputError
        observer.commonApiErrorProvider = { toCommonApiError(it, delegate) }
        subscribe(observer)
    }

    fun <T : Any> subscribeWithApiErrorHandle(
        request: io.reactivex.rxjava3.core.SingleSource<T>,
        onSuccess: (T) -> Unit,
        onApiError: (CommonApiError) -> Unit = { it.show() },
        inputDelegate: InputApiErrorViewDelegate? = null,
    ): Disposable = Single.wrap(request).subscribe(onSuccess) { onApiError(toCommonApiError(it, inputDelegate)) }
}
