// Stand-in for VK SDK classes not in the tree (package com.vk.auth.changepassword): called members only.
package com.vk.auth.changepassword

import android.app.Activity
import android.os.Bundle
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

sealed class VkChangePasswordResult {
    object Success : VkChangePasswordResult()

    sealed class Error : VkChangePasswordResult() {
        object NotAuthorized : Error()
        object Cancelled : Error()
    }
}

/** Carries change-password results from the proxy activity to whoever waits for them. */
class ChangePasswordRxBus {
    private val subject = PublishSubject.create<VkChangePasswordResult>()

    val events: Observable<VkChangePasswordResult> get() = subject

    fun publish(result: VkChangePasswordResult) = subject.onNext(result)
}

val changePasswordRxBus = ChangePasswordRxBus()

/** Opens the change-password page; the stand-in has none and reports a cancel at once. */
class VkChangePasswordProxyActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        changePasswordRxBus.publish(VkChangePasswordResult.Error.Cancelled)
        finish()
    }
}
