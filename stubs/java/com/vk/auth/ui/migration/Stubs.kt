// Stand-in for VK SDK classes not in the tree (package com.vk.auth.ui.migration): called members only.
package com.vk.auth.ui.migration

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView

/** A row of the account migration list: an icon before a text. */
class VkMigrationItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun setDrawable(@DrawableRes iconId: Int) = setCompoundDrawablesRelativeWithIntrinsicBounds(iconId, 0, 0, 0)
}
