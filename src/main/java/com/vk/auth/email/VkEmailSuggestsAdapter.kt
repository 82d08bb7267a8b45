/*
 * Renders the email suggestion list while leaving all data to the presenter. The item count comes
 * from getSuggestItemsCount, and each holder is handed to onBindSuggestItem as a SuggestViewItem
 * that fills its text in bind. A tap reports the holder's position to onSuggestItemClick.
 */
package com.vk.auth.email

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vk.auth.common.R

class VkEmailSuggestsAdapter(
    private val presenter: VkEnterEmailContract.Presenter
) : RecyclerView.Adapter<VkEmailSuggestsAdapter.VkEmailSuggestHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VkEmailSuggestHolder {
        // The method reference binds this adapter's presenter, so every holder reports clicks to
        // it.
        return VkEmailSuggestHolder(parent, presenter::onSuggestItemClick)
    }

    override fun onBindViewHolder(holder: VkEmailSuggestHolder, position: Int) {
        presenter.onBindSuggestItem(holder, position)
    }

    override fun getItemCount(): Int {
        return presenter.getSuggestItemsCount()
    }

    class VkEmailSuggestHolder(parent: ViewGroup, onClick: (index: Int) -> Unit)
        : RecyclerView.ViewHolder(parent.inflate(R.layout.vk_enter_email_suggest_item)),
        VkEnterEmailContract.SuggestViewItem {

        /**
         * The !! makes a layout without this text view fail when the holder is built rather than
         * later in bind.
         */
        private val suggestText: TextView = itemView.findViewById(R.id.vk_enter_email_suggest_item_text)!!

        init {
            itemView.setOnClickListener {
                // adapterPosition is read at click time because holders are recycled across
                // positions. It can be RecyclerView.NO_POSITION while the item is being removed.
                onClick(adapterPosition)
            }
        }

        override fun bind(suggestItem: VkEnterEmailContract.SuggestItem) {
            suggestText.text = suggestItem.suggest
        }

        companion object {
            /**
             * Passing false lets RecyclerView attach the view itself while the parent still
             * supplies layout params.
             */
            private fun ViewGroup.inflate(layoutRes: Int): View =
                LayoutInflater.from(context).inflate(layoutRes, this, false)
        }

    }

}
