/*
 * Adapts a Kotlin function to a LiveData Observer and forwards each changed value to it. Equality
 * and hash code follow the wrapped function, so two adapters around one lambda compare equal.
 */
package ru.telvenex.schoolboy.ui.performance.mark.average

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class LifecycleObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {

    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function


    override fun equals(other: Any?): Boolean =
        (other as? Observer<*>)?.let { other as? FunctionAdapter }?.let { functionDelegate == it.functionDelegate }
            ?: false

    override fun hashCode() = functionDelegate.hashCode()
}
