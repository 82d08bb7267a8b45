/*
 * Declares navigation for the multi-account flow, each call taking the MultiAccountEntryPoint it
 * starts from, plus a check of whether the switcher is showing in a FragmentManager.
 */
package com.vk.superapp.multiaccount.api

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.vk.dto.common.id.UserId

interface MultiAccountRouter {
    fun openAuth(context: Context, from: MultiAccountEntryPoint)

    fun openAuthOrCarousel(context: Context, usersInMultiAccount: List<UserId>, from: MultiAccountEntryPoint)

    fun showSwitcher(fm: FragmentManager, from: MultiAccountEntryPoint)

    fun isSwitcherVisible(fm: FragmentManager): Boolean

    companion object {
        /**
         * The stub does nothing on every navigation call and always reports the switcher as not
         * visible.
         */
        val STUB = object : MultiAccountRouter {
            override fun openAuth(context: Context, from: MultiAccountEntryPoint) {}
            override fun openAuthOrCarousel(
                context: Context,
                usersInMultiAccount: List<UserId>,
                from: MultiAccountEntryPoint
            ) {
            }

            override fun showSwitcher(fm: FragmentManager, from: MultiAccountEntryPoint) {}

            override fun isSwitcherVisible(fm: FragmentManager): Boolean = false
        }
    }
}
