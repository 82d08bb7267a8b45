/*
 * Adapter that takes an Observable and hands it to the silent auth handler's subscribe. It passes
 * along the SilentAuthInfo, meta info and CompositeDisposable captured at construction, so the
 * handler receives the container for the subscription.
 */
package com.vk.auth.ui.fastlogin

import com.vk.auth.main.VkAuthMetaInfo
import com.vk.silentauth.SilentAuthInfo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

internal class SilentAuthObservableConsumer(
    private val handler: VkSilentAuthHandler,
    private val info: SilentAuthInfo,
    private val metaInfo: VkAuthMetaInfo,
    private val disposable: CompositeDisposable
) : (Observable<*>) -> Unit {
    override fun invoke(consumer: Observable<*>) {
        handler.subscribe(info, consumer, metaInfo, disposable)
    }
}
