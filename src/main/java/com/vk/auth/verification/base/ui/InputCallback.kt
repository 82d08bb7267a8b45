/*
 * Receives text changes and delete key presses from code cells, each with its position.
 */
package com.vk.auth.verification.base.ui

interface InputCallback {

    fun onInput(digits: String, position: Int)

    fun onDelete(position: Int)
}
