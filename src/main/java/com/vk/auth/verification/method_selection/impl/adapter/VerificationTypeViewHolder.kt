/*
 * Binds one verification-method row with its icon, its title, and either a countdown or the item's
 * info text. While timeoutSeconds is non-zero, the row stays disabled and shows minutes and
 * seconds through a string resource. At zero, it is enabled and shows info instead. A click maps
 * the item to its domain form before calling onTypeClick.
 */
package com.vk.auth.verification.method_selection.impl.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vk.auth.common.R
import com.vk.auth.verification.method_selection.api.MethodSelectorCallback
import com.vk.auth.verification.method_selection.api.MethodSelectorItem
import com.vk.auth.verification.otp.method_selector.data.mapToDomain
import java.util.concurrent.TimeUnit

internal class VerificationTypeViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater
        .from(parent.context)
        .inflate(R.layout.vk_auth_method_selector_type_item, parent, false)
) {

    private val iconView: ImageView = itemView.findViewById(R.id.method_selector_type_image)!!
    private val titleView: TextView = itemView.findViewById(R.id.method_selector_type_title)!!
    private val infoView: TextView = itemView.findViewById(R.id.method_selector_type_info)!!
    private val layoutView: View = itemView.findViewById(R.id.method_selector_type_layout)!!

    fun bind(
        type: MethodSelectorItem.VerificationType,
        callback: MethodSelectorCallback?,
    ) {
        // This reset comes first because holders are recycled, and a row enabled by a previous
        // item would otherwise stay enabled while a countdown runs.
        layoutView.isEnabled = false
        iconView.setImageResource(type.iconResId)
        titleView.text = type.title
        layoutView.setOnClickListener { handleTypeClick(callback, type) }

        val timeoutSeconds = type.timeoutSeconds.toLong()
        if (type.timeoutSeconds != 0) {
            // For 125 seconds, getFullMinutes gives 2 and remainderSeconds gives 5, and both are
            // passed as format arguments.
            val minutes = timeoutSeconds.getFullMinutes()
            val seconds = timeoutSeconds.remainderSeconds()
            infoView.text = itemView.context.getString(
                R.string.vk_otp_method_selection_verification_methods_timer,
                minutes, seconds
            )
        } else {
            layoutView.isEnabled = true
            infoView.text = type.info
        }
    }

    private fun handleTypeClick(callback: MethodSelectorCallback?, type: MethodSelectorItem.VerificationType) {
        // With a null callback the safe call skips the whole expression, so mapToDomain never
        // runs.
        callback?.onTypeClick(type.mapToDomain())
    }

    private fun Long.getFullMinutes(): Long {
        return TimeUnit.SECONDS.toMinutes(this)
    }

    private fun Long.remainderSeconds(): Long {
        return this % 60
    }

    companion object
}
