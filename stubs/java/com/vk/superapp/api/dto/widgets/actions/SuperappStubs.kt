// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.dto.widgets.actions): called members only.
package com.vk.superapp.api.dto.widgets.actions

class WebActionCallback

/** An action of a widget button: what it does, a fallback and its label for screen readers. */
abstract class WebAction : android.os.Parcelable {
    abstract val fallbackAction: WebAction?
    abstract val accessibilityLabel: String?
    abstract val type: String

    override fun describeContents(): Int = 0
}

/** What a subscribe action subscribes to. */
enum class WebSubscribeObjectType { GROUP }

/** More parameters of a subscription; the stand-in carries none. */
class WebSubscribeExtra : com.vk.api.generated.FieldlessDto() {
    companion object {
        @JvmField
        val CREATOR = com.vk.api.generated.fieldlessCreator(::WebSubscribeExtra)
    }
}
