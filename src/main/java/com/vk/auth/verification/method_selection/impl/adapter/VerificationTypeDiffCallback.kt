/*
 * Tells DiffUtil how to match and compare selector items when the adapter receives a new list.
 */
package com.vk.auth.verification.method_selection.impl.adapter

import androidx.recyclerview.widget.DiffUtil
import com.vk.auth.verification.method_selection.api.MethodSelectorItem

internal class VerificationTypeDiffCallback : DiffUtil.ItemCallback<MethodSelectorItem>() {

    override fun areItemsTheSame(
        oldItem: MethodSelectorItem,
        newItem: MethodSelectorItem
    ): Boolean {
        // Identity is the title alone, so a restore row and a method row with the same title count
        // as the same item. areContentsTheSame then returns false, and the row is redrawn.
        return oldItem.title == newItem.title
    }

    override fun areContentsTheSame(
        oldItem: MethodSelectorItem,
        newItem: MethodSelectorItem
    ): Boolean {
        return when {
            oldItem is MethodSelectorItem.RestoreType && newItem is MethodSelectorItem.RestoreType -> {
                oldItem.title == newItem.title
            }
            // A method row is unchanged only when all five listed fields match, so timeoutSeconds
            // going from 30 to 29 rebinds it.
            oldItem is MethodSelectorItem.VerificationType
                    && newItem is MethodSelectorItem.VerificationType -> {
                oldItem.title == newItem.title &&
                        oldItem.info == newItem.info &&
                        oldItem.iconResId == newItem.iconResId &&
                        oldItem.priority == newItem.priority &&
                        oldItem.timeoutSeconds == newItem.timeoutSeconds
            }
            else -> false
        }
    }
}
