/*
 * Shows each migration entry as one text line, "old → new", in a RecyclerView. updateItems
 * replaces the whole list and redraws every row. Each view holder inflates a single layout and
 * binds the entry's text. If the old value is present, that part is struck through. Otherwise a
 * lowercased default label from a string resource takes its place.
 */
package com.vk.superapp.verification.account

import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.extensions.isNotEmpty
import java.util.Locale

internal class VkVerificationAccountAdapter :
    RecyclerView.Adapter<VkVerificationAccountAdapter.InfoViewHolder>() {

    /**
     * updateItems copies the elements in here, so changes to the caller's list later are not seen.
     */
    private val items: MutableList<VkVerificationAccountContentState.MigrationData> = mutableListOf()

    override fun getItemCount(): Int = items.size

    fun updateItems(migrationItems: List<VkVerificationAccountContentState.MigrationData>) {
        items.clear()
        items.addAll(migrationItems)
        // The whole list is replaced with no diffing, so every row is rebound.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: InfoViewHolder, position: Int) =
        holder.bind(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder =
        InfoViewHolder(parent)

    class InfoViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.vk_confirmation_account_migrate_data_item, parent, false)
    ) {
        private val separator = " → "
        // If the layout root is not a TextView, this is null and bind sets no text.
        private val valueView: TextView? = itemView as? TextView

        fun bind(migrationItem: VkVerificationAccountContentState.MigrationData) {
            val itemText: CharSequence = if (migrationItem.oldValue.isNotEmpty()) {
                val oldValue = migrationItem.oldValue
                val fullText = "$oldValue$separator${migrationItem.newValue}"
                // Old value is shown struck through
                SpannableString(fullText).apply {
                    // The span covers indices 0 until oldValue.length. For "abc → xyz" only "abc"
                    // is struck, and the separator and new value stay plain. EXCLUSIVE_EXCLUSIVE
                    // keeps text inserted at either edge unstyled.
                    setSpan(
                        StrikethroughSpan(),
                        0,
                        oldValue.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } else {
                // Locale.ROOT makes lowercasing the same on every device locale. For example, a
                // label "Phone" gives "phone → " followed by the new value.
                val defValue: String =
                    itemView.context.getString(migrationItem.defaultOldValueResId)
                        .lowercase(Locale.ROOT)
                "$defValue$separator${migrationItem.newValue}"
            }
            valueView?.text = itemText
        }
    }
}
