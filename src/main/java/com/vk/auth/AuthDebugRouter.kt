/*
 * Declares one method, go, that implementations use to navigate from a given Context.
 */
package com.vk.auth

import android.content.Context

interface AuthDebugRouter {
    fun go(context: Context)
}
