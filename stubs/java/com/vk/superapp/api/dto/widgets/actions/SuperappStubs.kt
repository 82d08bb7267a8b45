// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.dto.widgets.actions): called members only.
package com.vk.superapp.api.dto.widgets.actions

/** A button action that sends its payload back to the widget's server. */
class WebActionCallback(val payload: String)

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

/**
 * An action done inside VK itself: what to do ([payload]), who may see it and the payload as the
 * server sent it.
 */
class WebActionVkInternal(
    val payload: Payload,
    val privacy: String?,
    val payloadRaw: String?,
    val payloadJsonOn: String,
    override val fallbackAction: WebAction? = null,
    override val accessibilityLabel: String? = null,
    override val type: String = "vk_internal",
) : WebAction() {

    /** What the internal action does. */
    sealed class Payload {
        /** Share the user's own page with [text]. */
        data class ShareMe(val text: String) : Payload()
    }

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeString((payload as Payload.ShareMe).text)
        parcel.writeString(privacy)
        parcel.writeString(payloadRaw)
        parcel.writeString(payloadJsonOn)
        parcel.writeParcelable(fallbackAction, flags)
        parcel.writeString(accessibilityLabel)
        parcel.writeString(type)
    }

    companion object CREATOR : android.os.Parcelable.Creator<WebActionVkInternal> {
        override fun createFromParcel(parcel: android.os.Parcel) = WebActionVkInternal(
            payload = Payload.ShareMe(parcel.readString().orEmpty()),
            privacy = parcel.readString(),
            payloadRaw = parcel.readString(),
            payloadJsonOn = parcel.readString().orEmpty(),
            fallbackAction = parcel.readParcelable(WebAction::class.java.classLoader),
            accessibilityLabel = parcel.readString(),
            type = parcel.readString().orEmpty(),
        )

        override fun newArray(size: Int): Array<WebActionVkInternal?> = arrayOfNulls(size)
    }
}
