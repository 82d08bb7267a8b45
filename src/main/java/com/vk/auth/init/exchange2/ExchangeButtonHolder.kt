/*
 * View holder for the row that starts adding a new account: it inflates its own layout, and bind
 * routes every tap on the row to the callback's onNewAcc.
 */
package com.vk.auth.init.exchange2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vk.auth.common.R

class ExchangeButtonHolder(val parent: ViewGroup, val callback: ExchangeUserAdapter.AdapterCallback) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.vk_auth_exchange_new_user_item, parent, false)) {
    fun bind() {
        itemView.setOnClickListener { callback.onNewAcc() }
    }
}
