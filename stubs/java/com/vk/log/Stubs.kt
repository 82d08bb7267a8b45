// Stand-in for VK SDK classes not in the tree (package com.vk.log): called members only.
package com.vk.log

import android.util.Log

object L {
    private const val TAG = "VK"

    @JvmStatic
    fun d(vararg args: Any?) {
        Log.d(TAG, args.joinToString(" "))
    }

    @JvmStatic
    fun i(vararg args: Any?) {
        Log.i(TAG, args.joinToString(" "))
    }

    @JvmStatic
    fun e(vararg args: Any?) {
        Log.e(TAG, args.filter { it !is Throwable }.joinToString(" "), args.firstOrNull { it is Throwable } as Throwable?)
    }
}
