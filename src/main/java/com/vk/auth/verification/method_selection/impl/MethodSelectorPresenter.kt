/*
 * Loads the verification methods for a session id and turns them into the method selector's UI
 * state. onAttachView requests the methods from the repository and delivers the response on the
 * main thread to onLoadVerificationMethodsSuccess. That method maps and sorts the methods, appends
 * a restore-access item, publishes the state to the view and to stat, and may start a countdown
 * timer. Each timer tick goes back through setState. setSid must be called before onAttachView,
 * and onDetachView stops the pending request and the timer.
 */
package com.vk.auth.verification.method_selection.impl

import android.content.Context
import com.vk.auth.common.R
import com.vk.auth.commonerror.delegate.CommonApiErrorViewDelegate
import com.vk.auth.verification.method_selection.api.MethodSelectorErrorCallback
import com.vk.auth.verification.method_selection.api.MethodSelectorItem
import com.vk.auth.verification.otp.method_selector.data.MethodSelectorRepositoryImpl
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes
import com.vk.auth.verification.otp.method_selector.data.models.EcosystemGetVerificationMethodsRequest
import com.vk.auth.verification.otp.method_selector.data.models.EcosystemGetVerificationMethodsResponse
import com.vk.core.extensions.addTo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

internal class MethodSelectorPresenter(
    context: Context
) : MethodSelectorContract.Presenter {

    private val appContext: Context = context.applicationContext
    /**
     * Timer ticks go through setState, so the view and stat both see every rebuilt state.
     */
    private val onDataLoaded: (List<MethodSelectorItem>) -> Unit = { data ->
        setState(
            MethodSelectorContract.State.fromData(data)
        )
    }
    private val disposables = CompositeDisposable()

    private val verificationMethodMapper = VerificationMethodToUiStateMapper(context)
    private val repository = MethodSelectorRepositoryImpl()

    internal var view: MethodSelectorContract.View? = null
    private var sid: String? = null
    private var errorCallback: MethodSelectorErrorCallback? = null
    private var timer: MethodSelectorTimer? = null

    private var state: MethodSelectorContract.State = MethodSelectorContract.State.Loading

    /**
     * stat is built with the initial Loading state.
     */
    internal val stat = MethodSelectorStat(state)

    /**
     * This is computed once, on first access, from whichever view is attached at that moment.
     */
    override val commonApiErrorViewDelegate: CommonApiErrorViewDelegate? by lazy {
        view?.createCommonApiErrorViewDelegate()
    }

    internal fun onLoadVerificationMethodsSuccess(
        response: EcosystemGetVerificationMethodsResponse
    ) {
        val data = response.verificationMethods.map { method ->
            verificationMethodMapper.map(
                externalModel = method
            )
        }.toMutableList<MethodSelectorItem>()
        // The sort is ascending, so the lowest priority value comes first.
        data.sortBy { it.priority }

        // Add "Restore access" button
        val maxPriority = data.maxOfOrNull { it.priority }
        // The restore item reuses the highest priority, so it stays at the end after the sort. For
        // priorities 1 and 3 it gets 3, and for an empty list it gets 0.
        data.add(
            MethodSelectorItem.RestoreType(
                title = appContext.getString(
                    R.string.vk_otp_method_selection_verification_methods_restore_access_title
                ),
                priority = maxPriority ?: 0
            )
        )

        // This mirrors setState but also reports success to stat after the state update.
        state = MethodSelectorContract.State.fromData(data)
        view?.setState(state)
        stat.onStateUpdated(state)
        stat.onVerificationMethodsSuccess()

        // The timer runs for the largest timeoutSeconds among the verification items. Timeouts of
        // 30 and 60 give 60. Without any verification items, no timer is started.
        if (state is MethodSelectorContract.State.Loaded) {
            val loadedState = state as MethodSelectorContract.State.Loaded
            loadedState.data.filterIsInstance<MethodSelectorItem.VerificationType>()
                .maxByOrNull { it.timeoutSeconds }?.timeoutSeconds?.let {
                    timer = MethodSelectorTimer(
                        duration = it,
                        loadedState = loadedState.data,
                        onTimerTickCallback = onDataLoaded
                    ).apply {
                        start()
                    }
                }
        }
    }

    internal fun setState(state: MethodSelectorContract.State) {
        this.state = state
        view?.setState(state)
        stat.onStateUpdated(this.state)
    }

    override fun onAttachView(view: MethodSelectorContract.View) {
        this.view = view
        view.setState(this.state)
        // This throws IllegalArgumentException if setSid has not been called first.
        val currentSid = requireNotNull(sid) { "Sid must be set in order to make network requests." }
        subscribeWithApiErrorHandle(
            repository.getVerificationMethods(
                EcosystemGetVerificationMethodsRequest(currentSid)
            ).observeOn(AndroidSchedulers.mainThread()),
            ::onLoadVerificationMethodsSuccess,
            { errorCallback?.onError() }
        ).addTo(disposables)
    }

    /**
     * Disposing drops an in-flight request, so no state arrives after detach.
     */
    override fun onDetachView() {
        disposables.dispose()
        timer?.cancel()
        stat.onCloseMethodSelector()
    }

    override fun onError() {
        errorCallback?.onError()
    }

    override fun onRestoreClick() {
        stat.onRestoreChoose()
    }

    override fun onVerificationTypeClick(type: VerificationMethodTypes) {
        stat.onVerificationTypeChoose(type)
    }

    override fun setOnErrorCallback(callback: MethodSelectorErrorCallback) {
        this.errorCallback = callback
    }

    override fun setSid(sid: String) {
        this.sid = sid
    }

}
