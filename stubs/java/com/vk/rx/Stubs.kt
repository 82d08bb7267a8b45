// Stand-in for VK SDK classes not in the tree (package com.vk.rx): called members only.
package com.vk.rx

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Emits the current value first on subscribe, then every change.
 */
abstract class InitialValueObservable<T : Any> : Observable<T>() {
    protected abstract val initialValue: T

    protected abstract fun subscribeListener(observer: Observer<in T>)

    final override fun subscribeActual(observer: Observer<in T>) {
        subscribeListener(observer)
        observer.onNext(initialValue)
    }
}

class TextViewTextChangeEvent(private val text: CharSequence) {
    fun text(): CharSequence = text
}

class TextViewTextChangeEventObservable(private val view: TextView) : InitialValueObservable<TextViewTextChangeEvent>() {

    override val initialValue: TextViewTextChangeEvent
        get() = TextViewTextChangeEvent(view.text)

    override fun subscribeListener(observer: Observer<in TextViewTextChangeEvent>) {
        val listener = Listener(view, observer)
        observer.onSubscribe(listener)
        view.addTextChangedListener(listener)
    }

    private class Listener(
        private val view: TextView,
        private val observer: Observer<in TextViewTextChangeEvent>
    ) : MainThreadDisposable(), TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (!isDisposed) observer.onNext(TextViewTextChangeEvent(s))
        }

        override fun afterTextChanged(s: Editable) = Unit

        override fun onDispose() {
            view.removeTextChangedListener(this)
        }
    }
}

/**
 * One app-wide stream of events.
 */
class RxBus<T : Any> {
    private val subject = PublishSubject.create<T>().toSerialized()

    val events: Observable<T> get() = subject

    fun publishEvent(event: T) {
        subject.onNext(event)
    }

    companion object {
        @JvmStatic
        val instance: RxBus<Any> by lazy { RxBus<Any>() }
    }
}
