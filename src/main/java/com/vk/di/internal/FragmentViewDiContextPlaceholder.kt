/*
 * Default value of fragmentViewDiContextImpl. Any call throws IllegalStateException until the hook
 * is reassigned to a working function.
 */
package com.vk.di.internal

import androidx.fragment.app.Fragment
import com.vk.di.context.DiContext

internal class FragmentViewDiContextPlaceholder private constructor() : (Fragment) -> DiContext {

    override fun invoke(fragment: Fragment): DiContext = error("Register implementation")

    companion object {

        val instance = FragmentViewDiContextPlaceholder()
    }
}
