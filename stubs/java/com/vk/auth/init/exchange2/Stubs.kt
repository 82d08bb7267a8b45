// Stand-in for VK SDK classes not in the tree (package com.vk.auth.init.exchange2): called members only.
package com.vk.auth.init.exchange2

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vk.auth.common.R
import com.vk.superapp.api.dto.auth.UserItem

/**
 * The list of accounts of the exchange-login screen: a row per account (a tap signs in, the cross
 * deletes it) and, last, the row that adds another account.
 */
class ExchangeUserAdapter(private val callback: AdapterCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface AdapterCallback {
        fun onNewAcc()
        fun onClick(userId: UserItem)
        fun onDelete(userId: UserItem)
    }

    private var users: List<UserItem> = emptyList()

    fun updateUsers(users: List<UserItem>) {
        this.users = users
        notifyDataSetChanged()
    }

    /** Puts the new data of an account that is in the list in its place. */
    fun updateUser(user: UserItem) {
        val index = users.indexOfFirst { it.userId == user.userId }
        if (index < 0) return
        users = users.toMutableList().also { it[index] = user }
        notifyItemChanged(index)
    }

    override fun getItemCount(): Int = users.size + 1

    override fun getItemViewType(position: Int): Int = if (position < users.size) TYPE_USER else TYPE_NEW_USER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_NEW_USER) return ExchangeButtonHolder(parent, callback)
        val root = LinearLayout(parent.context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val name = TextView(parent.context)
        root.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val delete = ImageView(parent.context).apply {
            setImageResource(R.drawable.vk_icon_cancel_20)
            contentDescription = context.getString(R.string.vk_auth_exchange_delete_dialog_title)
        }
        root.addView(delete)
        return UserHolder(root, name, delete)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ExchangeButtonHolder -> holder.bind()
            is UserHolder -> {
                val user = users[position]
                holder.name.text = user.name
                holder.itemView.setOnClickListener { callback.onClick(user) }
                holder.delete.setOnClickListener { callback.onDelete(user) }
            }
        }
    }

    private class UserHolder(root: View, val name: TextView, val delete: ImageView) : RecyclerView.ViewHolder(root)

    private companion object {
        const val TYPE_USER = 0
        const val TYPE_NEW_USER = 1
    }
}
