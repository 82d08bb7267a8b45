/*
 * Callback that emits Unit to a BehaviorSubject, which keeps it as the latest value for new
 * subscribers.
 */
package com.vk.superapp.browser.ui

import io.reactivex.rxjava3.subjects.BehaviorSubject

private class SignalUnitSubject(private val subject: BehaviorSubject<Unit>) : () -> Unit {
    override operator fun invoke() { subject.onNext(Unit) }
}
