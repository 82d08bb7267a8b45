/*
 * Adapts a list of VkOAuthServiceInfo for list widgets by putting each entry's 28 icon and name
 * into a popup row layout. measureMaxItemWidth runs getView itself for every position, with a
 * shared throwaway FrameLayout as parent, and measures each row without limits to find the widest
 * one.
 */
package com.vk.auth.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.vk.auth.common.R

/**
 * Реализация [Adapter].
 *
 * Адаптация списка сервисов входа по аккаунту большой соцсети.
 */
internal class OAuthServiceAdapter(
    private val context: Context,
    private val items: List<VkOAuthServiceInfo>
) : BaseAdapter() {

    /**
     * Lazy, so the system inflater is looked up on the first getView call.
     */
    private val inflater: LayoutInflater by lazy {
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun getItem(position: Int): VkOAuthServiceInfo = items[position]

    override fun getCount(): Int = items.size

    /**
     * Ids are plain positions, so they change if the list changes.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View =
            convertView ?: inflater.inflate(R.layout.vk_oauth_container_popup_item, parent, false)
        val serviceItem = getItem(position)
        // The row layout must contain both ids, otherwise !! throws.
        val icon: ImageView = view.findViewById(R.id.vk_oauth_item_icon)!!
        val text: TextView = view.findViewById(R.id.vk_oauth_item_text)!!
        icon.setImageDrawable(serviceItem.getIcon28(context))
        text.text = serviceItem.getName(context)
        return view
    }

    /**
     * Определение максимальной ширины для всей [items].
     */
    fun measureMaxItemWidth(): Int {
        // UNSPECIFIED lets each row report its natural width, with no parent limit.
        val zeroSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        var zeroFrameLayout: FrameLayout? = null
        var maxWidth = 0
        var tempView: View? = null
        var lastItemViewType = 0
        for (index in 0 until items.size) {
            val type = getItemViewType(index)
            // A previous row is reused as convertView only while the view type stays the same.
            // Since BaseAdapter returns type 0 by default, one view serves every row.
            if (type != lastItemViewType) {
                tempView = null
                lastItemViewType = type
            }

            // One FrameLayout is created on first use and reused as the inflation parent.
            val measureParent = zeroFrameLayout ?: FrameLayout(context).also { zeroFrameLayout = it }
            tempView = getView(index, tempView, measureParent)
            tempView.measure(zeroSpec, zeroSpec)
            val width = tempView.measuredWidth

            if (width > maxWidth) {
                maxWidth = width
            }
        }
        // Stays 0 for an empty list.
        return maxWidth
    }
}
