/*
 * Lets callers close a rationale dialog regardless of its fragment type.
 */
package com.vk.permission

interface GdprDialog {
    fun dismiss()
}
