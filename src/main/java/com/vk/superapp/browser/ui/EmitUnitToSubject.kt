/*
 * Wraps a BehaviorSubject as a no-argument callback that pushes Unit to it on each call.
 */
package com.vk.superapp.browser.ui

import io.reactivex.rxjava3.subjects.BehaviorSubject

private class EmitUnitToSubject(private val subject: BehaviorSubject<Unit>) : () -> Unit {
    override operator fun invoke() {
        subject.onNext(Unit)
    }
}
