/*
 * Shows a list of migration entries, each a title and icon drawn in a VkMigrationItemView.
 * setMigrationItems replaces the whole backing list and redraws every row. Binding copies the
 * title and icon id of the item at a position into that holder's view.
 */
package com.vk.auth.ui.subapp

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vk.auth.ui.migration.VkMigrationItemView

/**
 * Адаптер для списка миграций.
 * Состоит из элементов на основе [VkMigrationItemView]
 */
class VkSubAppMigrationAdapter : RecyclerView.Adapter<VkSubAppMigrationAdapter.SubAppMigrationViewHolder>() {

    /**
     * The adapter keeps its own copy, so later changes to the caller's list do not reach it until
     * setMigrationItems is called again.
     */
    private val migrationItems: MutableList<MigrationInfoItem> = arrayListOf()

    override fun getItemCount(): Int = migrationItems.size

    fun setMigrationItems(migrationItems: List<MigrationInfoItem>) {
        this.migrationItems.clear()
        this.migrationItems.addAll(migrationItems)
        // There is no diffing, so every visible row is rebound after each replacement.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubAppMigrationViewHolder =
        SubAppMigrationViewHolder(parent)

    override fun onBindViewHolder(holder: SubAppMigrationViewHolder, position: Int) =
        holder.bind(migrationItems[position])

    /**
     * The base implementation forwards to the two-argument overload, so payloads still trigger a
     * full bind.
     */
    override fun onBindViewHolder(holder: SubAppMigrationViewHolder, position: Int, payloads: MutableList<Any>) =
        super.onBindViewHolder(holder, position, payloads)

    class SubAppMigrationViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(VkMigrationItemView(parent.context)) {

        // The cast holds because every holder is created with a VkMigrationItemView as its item
        // view.
        private val migrationView: VkMigrationItemView get() = itemView as VkMigrationItemView

        init {
            // The view is built in code without inflation, so rows get explicit params to span the
            // list width and wrap their height.
            itemView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        fun bind(infoItem: MigrationInfoItem) {
            migrationView.setText(infoItem.title)
            migrationView.setDrawable(infoItem.iconId)
        }
    }

    data class MigrationInfoItem(
        val title: String,
        val iconId: Int
    )
}
