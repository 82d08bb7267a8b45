/*
 * Shows a header over a row of external-login buttons built from VkOAuthService values.
 * setOAuthServices converts and stores the services, then rebuilds the row. A custom provider view
 * can take the place of the buttons. Otherwise up to four buttons are shown, and with more than
 * four services the fourth becomes a "more" button that opens a popup with the rest. Buttons read
 * the click listener when clicked, so it can be set before or after the services. setVisibility
 * and setOAuthServices share the rule that the whole view is hidden while it has no services.
 */
package com.vk.auth.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources

import com.vk.auth.common.R
import com.vk.auth.oauth.VkOAuthService
import com.vk.auth.oauth.ui.CustomOauthViewProvider
import com.vk.core.extensions.firstCharToUpper
import com.vk.core.extensions.resolveColor
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setTintCompat
import com.vk.core.util.Screen
import com.vk.superapp.utils.styledSak

internal class VkOAuthContainerView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(ctx.styledSak(), attrs, defStyleAttr) {

    private val headerView: TextView
    private val container: LinearLayout

    /**
     * This is the container's own params object, so changing topMargin changes the container's
     * layout directly.
     */
    private val containerLayoutParams: MarginLayoutParams

    private var oAuthServiceClickListener: ((VkOAuthService) -> Unit)? = null
    /**
     * Stays null until setOAuthServices runs. The more button and setVisibility read it.
     */
    private var services: ArrayList<VkOAuthServiceInfo>? = null

    init {
        orientation = VERTICAL
        // attachToRoot true makes the inflated views children of this view, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.vk_auth_oauth_container_layout, this, true)

        headerView = findViewById(R.id.oauth_container_layout_header)!!
        container = findViewById(R.id.oauth_container_layout_container)!!
        containerLayoutParams = container.layoutParams as MarginLayoutParams
        // Uses the vk_headerText attribute, or the default string if it is missing, with the first
        // character made uppercase. recycle in finally frees the TypedArray even if reading
        // throws.
        val headerText = context.obtainStyledAttributes(attrs, R.styleable.VkOAuthContainerView, defStyleAttr, 0).run {
            try {
                (getString(R.styleable.VkOAuthContainerView_vk_headerText)
                    ?: context.getString(R.string.vk_connect_exteranl_login_header)).firstCharToUpper()
            } finally {
                recycle()
            }
        }
        headerView.text = headerText
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        container.isEnabled = enabled
        // Only existing children change here. Buttons added later copy isEnabled when they are
        // created.
        for (i in 0 until container.childCount) {
            container.getChildAt(i).isEnabled = enabled
        }
    }

    fun setOAuthServiceClickListener(listener: ((VkOAuthService) -> Unit)?) {
        this.oAuthServiceClickListener = listener
    }

    /**
     * Обновление данных для списка кнопок
     *
     * @param services: список сервисов
     */
    fun setOAuthServices(services: List<VkOAuthService>?) {
        val serviceInfo =
            services?.mapNotNullTo(ArrayList<VkOAuthServiceInfo>()) { VkOAuthServiceInfo.fromOAuthService(it) }
        this.services = serviceInfo

        if (!serviceInfo.isNullOrEmpty()) {
            // Old buttons are removed only when there are new ones. With a null or empty list the
            // old views stay, but the view is hidden below.
            container.removeAllViews()
            containerLayoutParams.topMargin = 0

            // При нескольких сервисах кнопки показываются только иконками
            val multipleServices = serviceInfo.size > 1
            val maxItems = 4
            val moreButton = serviceInfo.size > maxItems
            // Example: 6 services give moreButton true and displayItems 4, so three login buttons
            // plus the more button. 3 services give three buttons and no more button.
            val displayItems = if (moreButton) maxItems else serviceInfo.size

            // The provider sees the full service count, not the number displayed.
            val provideParams = CustomOauthViewProvider.ProvideParams(serviceInfo.size)
            for (i in 0 until displayItems) {
                val service = serviceInfo[i]
                val view = createCustomView(service, provideParams)
                // A provided custom view is added after any buttons already built, with default
                // params, and ends the loop.
                if (view != null) {
                    container.addView(view)
                    break
                }

                val isLast = i == displayItems - 1
                // Spacing goes only between items, not at the outer edges, and weight 1 shares the
                // width equally.
                val leftMargin = if (i == 0) 0 else itemSpacing
                val rightMargin = if (isLast) 0 else itemSpacing
                val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f)
                params.leftMargin = leftMargin
                params.rightMargin = rightMargin

                val buttonView = if (isLast && moreButton) {
                    createMoreButton()
                } else {
                    createLoginButton(service, multipleServices)
                }

                // New buttons copy the view's current enabled state.
                buttonView.isEnabled = isEnabled
                container.addView(buttonView, params)
            }

        }

        if (!serviceInfo.isNullOrEmpty() && visibility != View.GONE) {
            if (serviceInfo.isNotEmpty()) {
                headerView.visibility = visibility
            } else {
                headerView.setGone()
            }
        } else if (visibility != View.GONE) {
            // With no services, any visibility other than GONE is turned into GONE.
            setGone()
        }
    }

    override fun setVisibility(visibility: Int) {
        // super runs first, so this.visibility below already holds the new value.
        super.setVisibility(visibility)
        val services = this.services
        if (!services.isNullOrEmpty() && this.visibility != View.GONE) {
            if (services.isNotEmpty()) {
                headerView.visibility = this.visibility
            } else {
                headerView.setGone()
            }
        } else if (this.visibility != View.GONE) {
            setGone()
        }
    }

    private fun onServiceInfoClicked(serviceInfo: VkOAuthServiceInfo) {
        oAuthServiceClickListener?.invoke(serviceInfo.oAuthService)
    }

    private fun createLoginButton(
        service: VkOAuthServiceInfo,
        multipleServices: Boolean
    ): VkExternalServiceLoginButton {
        return VkExternalServiceLoginButton(context).apply {
            icon = service.getIcon28(context)
            text = service.getLoginText(context)
            // With several services the buttons show only icons, so the login text becomes the
            // contentDescription.
            onlyImage = multipleServices
            if (multipleServices) {
                contentDescription = service.getLoginText(context)
            }
            iconGravity = service.iconGravity
            setOnClickListener {
                oAuthServiceClickListener?.invoke(service.oAuthService)
            }
        }
    }

    private fun createCustomView(
        service: VkOAuthServiceInfo,
        provideParams: CustomOauthViewProvider.ProvideParams
    ): View? {
        val provider = service.customViewProvider
        // The provider is used only if checkCanBeProvided accepts this count. Otherwise null means
        // a normal button is built.
        return if (provider != null && provider.checkCanBeProvided(provideParams)) {
            provider.provide(this).apply {
                setOnClickListener { oAuthServiceClickListener?.invoke(service.oAuthService) }
            }
        } else {
            null
        }
    }

    private fun createMoreButton(): VkExternalServiceLoginButton {
        val icon = AppCompatResources.getDrawable(context, R.drawable.vk_icon_more_horizontal_28)
        // The tint is the theme's primary text color. If getDrawable returns null, the button has
        // no icon.
        icon?.setTintCompat(context.resolveColor(R.attr.vk_text_primary))
        return VkExternalServiceLoginButton(context).apply {
            this.icon = icon
            onlyImage = true
            contentDescription = context.getString(R.string.vk_auth_more_button_text)
            // drop(3) keeps the services after the first three login buttons, since the more
            // button takes the fourth slot. With 6 services the popup lists services 4 to 6. The
            // list is captured when the button is created.
            val onlyMoreButtonsService = services?.drop(3)
            setOnClickListener {
                // If the list is null or empty, a click does nothing.
                if (!onlyMoreButtonsService.isNullOrEmpty()) {
                    VkOAuthContainerPopup(this@VkOAuthContainerView.context, this, onlyMoreButtonsService).apply {
                        setOnServiceInfoClickListener(this@VkOAuthContainerView::onServiceInfoClicked)
                    }.show()
                }
            }
        }
    }

    companion object {
        /**
         * Each side of an item gets this margin, so adjacent items are 12dp apart.
         */
        private val itemSpacing = Screen.dp(6)
    }
}
