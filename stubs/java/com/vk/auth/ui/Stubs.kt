// Stand-in for VK SDK classes not in the tree (package com.vk.auth.ui): called members only.
package com.vk.auth.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import com.vk.auth.oauth.VkOAuthService
import com.vk.core.extensions.textChangeEvents

/** A phone number field: the country code before the number's edit text. */
class VkAuthPhoneView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    val editText: EditText = EditText(context).also { addView(it) }
}

/** How an outside sign-in service is shown among the buttons. */
class VkOAuthServiceInfo private constructor(val oAuthService: VkOAuthService) {
    /** The service's icon; the stand-in holds none. */
    fun getIcon28(context: Context): Drawable? = null

    fun getName(context: Context): String = oAuthService.name.lowercase().replaceFirstChar { it.uppercaseChar() }

    /** The text of the service's sign-in button. */
    fun getLoginText(context: Context): String = getName(context)

    /** Where the icon sits on the service's button. */
    val iconGravity: Int = android.view.Gravity.START

    /** A view of the service's own in place of the standard button; the stand-in has none. */
    val customViewProvider: com.vk.auth.oauth.ui.CustomOauthViewProvider? = null

    companion object {
        fun fromOAuthService(service: VkOAuthService): VkOAuthServiceInfo = VkOAuthServiceInfo(service)
    }
}

/** A button that shows a request in progress: it stays disabled while loading. */
open class VkLoadingButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    androidx.appcompat.widget.AppCompatButton(context, attrs) {

    private var loading = false

    val isLoading: Boolean get() = loading

    fun setLoading(loading: Boolean) {
        this.loading = loading
        isClickable = !loading
    }
}

/** The sign-in button of an outside service: its icon, and its text unless only the image is shown. */
class VkExternalServiceLoginButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val iconView = android.widget.ImageView(context).also { addView(it) }
    private val textView = android.widget.TextView(context).also { addView(it) }

    init {
        gravity = android.view.Gravity.CENTER
    }

    var icon: Drawable?
        get() = iconView.drawable
        set(value) = iconView.setImageDrawable(value)

    var text: CharSequence?
        get() = textView.text
        set(value) {
            textView.text = value
        }

    var onlyImage: Boolean = false
        set(value) {
            field = value
            textView.visibility = if (value) GONE else VISIBLE
        }

    var iconGravity: Int = android.view.Gravity.START
}

/** The services that did not fit in the row, listed in a popup under [anchor]. */
class VkOAuthContainerPopup(
    private val context: Context,
    private val anchor: android.view.View,
    private val services: List<VkOAuthServiceInfo>,
) {
    private var clickListener: ((VkOAuthServiceInfo) -> Unit)? = null

    fun setOnServiceInfoClickListener(listener: (VkOAuthServiceInfo) -> Unit) {
        clickListener = listener
    }

    fun show() {
        val popup = android.widget.ListPopupWindow(context)
        popup.anchorView = anchor
        popup.setAdapter(android.widget.ArrayAdapter(context, android.R.layout.simple_list_item_1, services.map { it.getName(context) }))
        popup.setOnItemClickListener { _, _, position, _ ->
            popup.dismiss()
            clickListener?.invoke(services[position])
        }
        popup.show()
    }
}

/** The sign-in screens' toolbar: a back arrow and the client's picture in the middle. */
open class VkAuthToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    androidx.appcompat.widget.Toolbar(context, attrs) {

    fun setPicture(picture: Drawable?) {
        logo = picture
    }

    private var hiddenNavigationIcon: Drawable? = null

    /** Hides the back arrow (keeping it) or shows it again. */
    fun setNavigationIconVisible(visible: Boolean) {
        if (!visible && navigationIcon != null) {
            hiddenNavigationIcon = navigationIcon
            navigationIcon = null
        } else if (visible && hiddenNavigationIcon != null) {
            navigationIcon = hiddenNavigationIcon
            hiddenNavigationIcon = null
        }
    }
}

/** A password field: its edit text, with a background that shows a wrong password. */
class VkAuthPasswordView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val editText: EditText = EditText(context).also {
        it.inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
        addView(it)
    }

    fun setPasswordBackgroundId(@androidx.annotation.DrawableRes backgroundId: Int) {
        editText.setBackgroundResource(backgroundId)
    }

    fun getPassword(): String = editText.text.toString()

    fun textChangeEvents(): io.reactivex.rxjava3.core.Observable<com.vk.rx.TextViewTextChangeEvent> =
        editText.textChangeEvents()
}

/** The sign-in screens' text view. */
open class VkAuthTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    androidx.appcompat.widget.AppCompatTextView(context, attrs)

/** A sign-in screen shown as a bottom sheet. */
abstract class VkAuthBottomSheetFragment : androidx.fragment.app.DialogFragment()
