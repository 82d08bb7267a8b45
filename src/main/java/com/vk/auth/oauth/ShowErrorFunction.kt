/*
 * Function object that passes a String to the wrapped presenter's showError and describes itself
 * as a reference to that one-argument method.
 */
package com.vk.auth.oauth

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ShowErrorFunction(private val presenter: VkOAuthServicePresenter) :
    FunctionReferenceImpl(
        1,
        presenter,
        VkOAuthServicePresenter::class.java,
        "showError",
        "showError(Ljava/lang/String;)V",
        0
    ), Function1<String, Any?> {
    /**
     * Returns Unit, which satisfies the Any? result type.
     */
    override fun invoke(p0: String) {
        presenter.showError(p0)
    }
}
