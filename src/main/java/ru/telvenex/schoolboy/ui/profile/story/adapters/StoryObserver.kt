/*
 * Adapts a Kotlin function to an androidx.lifecycle Observer, so each onChanged call passes the
 * new value straight to the wrapped function.
 */
package ru.telvenex.schoolboy.ui.profile.story.adapters

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class StoryObserver<T>(
    private val function: ((T) -> Unit)
) : Observer<T>, FunctionAdapter {

    /**
     * Exposes the wrapped function so that equals and hashCode compare observers by it.
     */
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    // Observers wrapping the same function are equal, so removeObserver finds them
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    /**
     * Uses the wrapped function's hash so equal observers also hash alike.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
}
