// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.bridges.dto): called members only.
package com.vk.superapp.bridges.dto

import android.os.Parcelable
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.dto.story.WebStoryBox
import kotlinx.parcelize.Parcelize

sealed class VkAlertData {
    data class Dialog(
        val title: String? = null,
        val message: String? = null,
        val action: Action? = null,
        val cancelAction: Action? = null,
    ) : VkAlertData()

    data class Action(val title: String, val payload: Any? = null)
}

/** A bottom sheet: icon, texts and up to two buttons. */
class WebAppBottomSheetData private constructor(
    val icon: Int?,
    val title: String?,
    val message: String?,
    val positiveButton: String?,
    val positiveListener: OnButtonClickedListener?,
    val negativeButton: String?,
    val negativeListener: OnButtonClickedListener?,
    val cancelListener: OnCancelListener?,
) {
    fun interface OnButtonClickedListener {
        fun onClicked()
    }

    fun interface OnCancelListener {
        fun onCancel()
    }

    interface OnClickListener {
        fun onPositive() = Unit
        fun onNegative() = Unit
        fun onCancel() = Unit
    }

    class Builder {
        private var icon: Int? = null
        private var title: String? = null
        private var message: String? = null
        private var positiveButton: String? = null
        private var positiveListener: OnButtonClickedListener? = null
        private var negativeButton: String? = null
        private var negativeListener: OnButtonClickedListener? = null
        private var cancelListener: OnCancelListener? = null

        fun setIcon(icon: Int) = apply { this.icon = icon }
        fun setTitle(title: String) = apply { this.title = title }
        fun setMessage(message: String) = apply { this.message = message }
        fun setPositiveButton(text: String, listener: OnButtonClickedListener) = apply {
            positiveButton = text
            positiveListener = listener
        }
        fun setNegativeButton(text: String, listener: OnButtonClickedListener) = apply {
            negativeButton = text
            negativeListener = listener
        }
        fun setOnCancelListener(listener: OnCancelListener) = apply { cancelListener = listener }

        fun build() = WebAppBottomSheetData(
            icon, title, message, positiveButton, positiveListener, negativeButton, negativeListener, cancelListener,
        )
    }
}

data class ScopeItem(val scope: String, val title: String)

/** How a mini app purchase is paid. */
enum class MiniAppPaymentType(val value: String) {
    IN_APP("inapp"),
    SUBSCRIPTION("subs");

    companion object {
        fun parsePaymentType(value: String?): MiniAppPaymentType = values().firstOrNull { it.value == value } ?: IN_APP
    }
}

/** A Google Pay payment a mini app asks for, as its JSON. */
class GooglePayTransactionRequest(val json: String)

data class WebPostBoxData(
    val ownerId: UserId,
    val authorId: UserId,
    val textliveId: Int,
    val allowedAttachments: String,
    val characterLimit: Int,
    val situationalSuggestId: Int,
)

data class WebStoryBoxData(
    val webStoryBox: WebStoryBox,
    val fromId: Long?,
    val appId: Long,
    val requestId: String,
)

/** Someone the user shared a mini app with (sex as the API sends it: 0 unknown, 1 female, 2 male). */
@Parcelize
data class WebTarget(
    val id: Long,
    val firstName: String,
    val lastName: String,
    val photoUrl: String?,
    val sex: Int,
) : Parcelable
