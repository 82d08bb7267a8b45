/*
 * Default value of fragmentRetainedDiContextImpl. Each call throws IllegalStateException until
 * that hook is reassigned to a working function.
 */
package com.vk.di.internal

import androidx.fragment.app.Fragment
import com.vk.di.context.DiContext

internal class FragmentRetainedDiContextPlaceholder private constructor() : (Fragment) -> DiContext {

    override fun invoke(fragment: Fragment): DiContext = error("Register implementation")

    companion object {

        val instance = FragmentRetainedDiContextPlaceholder()
    }
}
