/*
 * Accepts any Observable and does nothing with it; it never subscribes to it.
 */
package com.vk.auth.ui.fastlogin

import io.reactivex.rxjava3.core.Observable

internal object IgnoreObservable : (Observable<*>) -> Unit {
    override fun invoke(observable: Observable<*>) = Unit
}
