/*
 * Defines the view–presenter contract for the method selector, with a sealed State that the view
 * renders through setState. The presenter takes the sid, click events, errors and an error
 * callback. It is attached to and detached from a View through onAttachView and onDetachView.
 */
package com.vk.auth.verification.method_selection.impl

import com.vk.auth.commonerror.CommonApiErrorHandler
import com.vk.auth.commonerror.CommonApiErrorView
import com.vk.auth.commonerror.error.common.CommonApiError
import com.vk.auth.verification.method_selection.api.MethodSelectorCallback
import com.vk.auth.verification.method_selection.api.MethodSelectorErrorCallback
import com.vk.auth.verification.method_selection.api.MethodSelectorItem
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes

interface MethodSelectorContract {

    sealed interface State {
        object Loading : State
        data class Loaded(val data: List<MethodSelectorItem>) : State
        /**
         * Keeps the CommonApiError private and exposes only its underlying Throwable and a way to
         * show it.
         */
        data class Error(private val apiError: CommonApiError) : State {
            val error: Throwable = apiError.error
            fun showApiError() = apiError.show()
        }

        companion object {
            /**
             * An empty list maps to Loading rather than an empty Loaded, so fromData(emptyList())
             * gives Loading while a one-item list gives Loaded.
             */
            fun fromData(data: List<MethodSelectorItem>) = if (data.isEmpty()) Loading else Loaded(data)
        }
    }

    interface View : CommonApiErrorView {
        fun setState(state: State)
        fun setSid(sid: String)

        fun setOnMethodSelectorListener(listener: MethodSelectorCallback)
        fun setOnMethodSelectorErrorListener(listener: MethodSelectorErrorCallback)
        fun onVerificationMethodsError()
    }

    interface Presenter : CommonApiErrorHandler {

        fun setSid(sid: String)

        fun onVerificationTypeClick(type: VerificationMethodTypes)
        fun onRestoreClick()
        fun onError()

        fun setOnErrorCallback(callback: MethodSelectorErrorCallback)

        fun onAttachView(view: View)
        fun onDetachView()
    }
}
