// Stand-in for VK SDK classes not in the tree (package com.vk.search.restore): called members only.
package com.vk.search.restore

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vk.superapp.api.dto.user.WebUserShortInfo

/** The found users by full name; a tap hands the user to the callback. */
class VkRestoreSearchAdapter(
    private val onClick: (WebUserShortInfo) -> Unit,
) : RecyclerView.Adapter<VkRestoreSearchAdapter.Holder>() {

    private val items = ArrayList<WebUserShortInfo>()

    class Holder(val view: TextView) : RecyclerView.ViewHolder(view)

    fun appendItems(users: List<WebUserShortInfo>) {
        val start = items.size
        items.addAll(users)
        notifyItemRangeInserted(start, users.size)
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val user = items[position]
        holder.view.text = user.fullName
        holder.view.setOnClickListener { onClick(user) }
    }

    override fun getItemCount(): Int = items.size
}
