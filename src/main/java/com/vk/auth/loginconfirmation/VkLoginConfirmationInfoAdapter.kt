/*
 * Shows login-confirmation title/subtitle pairs in a RecyclerView. updateApps replaces the whole
 * backing list and rebinds every row. Each row is inflated from the same layout and filled by
 * InfoViewHolder.bind with the item at its position.
 */
package com.vk.auth.loginconfirmation

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vk.auth.common.R

class VkLoginConfirmationInfoAdapter : RecyclerView.Adapter<VkLoginConfirmationInfoAdapter.InfoViewHolder>() {

    /**
     * The adapter owns this list and copies the caller's elements into it, so later changes to the
     * caller's list do not appear until the next updateApps call.
     */
    private val items = mutableListOf<VkLoginConfirmationContract.InfoItem>()

    fun updateApps(infoItems: List<VkLoginConfirmationContract.InfoItem>) {
        items.clear()
        items += infoItems
        // Old and new lists are never compared, so every row is rebound. An empty input clears all
        // rows.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder {
        // viewType is not used because every row shares one layout.
        return InfoViewHolder(parent)
    }

    class InfoViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.vk_login_confirmation_item, parent, false)
    ) {

        /**
         * With !!, a layout that lacks either id fails when the holder is created rather than
         * later in bind.
         */
        private val titleView: TextView = itemView.findViewById(R.id.login_confirmation_info_title)!!
        private val subtitleView: TextView = itemView.findViewById(R.id.login_confirmation_info_subtitle)!!

        fun bind(infoItem: VkLoginConfirmationContract.InfoItem) {
            titleView.text = infoItem.title
            subtitleView.text = infoItem.subtitle
        }
    }
}
