// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.browser.internal.ui.banner): called members only.
package com.vk.superapp.browser.internal.ui.banner

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.vk.superapp.api.dto.personal.PersonalBanner

/** Shows a personal banner: its title, description and action text. */
class PersonalBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val titleView = TextView(context)
    private val descriptionView = TextView(context)
    private val actionView = TextView(context)

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(descriptionView)
        addView(actionView)
    }

    fun bind(banner: PersonalBanner) {
        titleView.text = banner.title.orEmpty()
        descriptionView.text = banner.description.orEmpty()
        actionView.text = banner.action.orEmpty()
        actionView.visibility = if (banner.action.isNullOrEmpty()) GONE else VISIBLE
    }
}
