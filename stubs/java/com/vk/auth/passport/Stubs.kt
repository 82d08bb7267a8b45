// Stand-in for VK's SDK (not served): the VK passport (profile badge) contract, its opener callback and the new data provider.
package com.vk.auth.passport

import com.vk.superapp.api.dto.account.ProfileShortInfo
import com.vk.superapp.api.dto.auth.VkAuthValidateSuperappTokenResponse
import com.vk.superapp.core.utils.VKCLogger
import io.reactivex.rxjava3.core.Single

interface VkPassportContract {

    /** A loaded profile and the superapp token (SAT) it was loaded with, if any. */
    class ProfileProviderData(val profileData: ProfileShortInfo, val superappToken: String?) {
        val profileShortInfo: ProfileShortInfo get() = profileData
    }

    interface ProfileProvider {
        fun getProfileShortInfo(): Single<ProfileProviderData>

        /** Checks the data's SAT; a provider without SAT has none to check. */
        fun validateSAT(data: ProfileProviderData): Single<Pair<VkAuthValidateSuperappTokenResponse, ProfileProviderData>> =
            Single.error(IllegalStateException("SAT is null"))
    }

    /** What the passport shows. */
    sealed class PassportData {
        abstract val profileShortInfo: ProfileShortInfo
        abstract val superappToken: String?

        class OldPassport(val profile: ProfileShortInfo, override val superappToken: String?) : PassportData() {
            override val profileShortInfo: ProfileShortInfo get() = profile
        }
    }

    interface DataProvider {
        var profileProvider: ProfileProvider
        fun loadData(): Single<out PassportData>
        fun wrapProfileData(profileProviderData: ProfileProviderData): PassportData
    }

    interface Model {
        fun getCachedData(): PassportData?
        fun loadData(reload: Boolean): Single<out PassportData>
        fun wrapProfileData(profileProviderData: ProfileProviderData): PassportData
    }

    /** Warnings about the account's security that the passport shows. */
    enum class VkSecurityInfo {
        NO_WARNING, NORMAL_WARNING, CRITICAL_WARNING;

        fun noWarnings(): Boolean = this == NO_WARNING
    }

    /** A VK Combo (subscription) tile of the new passport. */
    class VkComboDashboard(val hasSubscription: Boolean)

    /** A VK Pay (wallet) tile of the new passport. */
    class VkPayDashboard(val hasBindedCard: Boolean)

    interface Presenter {
        fun setOpenerCallback(openerCallback: VkPassportOpenerCallback)
        fun onVkComboClick(dashboard: VkComboDashboard)
        fun onVkPayClick(dashboard: VkPayDashboard)
    }

    interface Router {
        fun openPassportVkUi(action: (() -> Boolean)?)
        fun openVkPay(action: ((hasSubscription: Boolean) -> Boolean)?)
        fun openVkPayOpen(action: ((hasSubscription: Boolean) -> Boolean)?)
        fun openVkComboHasSubscription(action: ((hasSubscription: Boolean) -> Boolean)?)
        fun openVkComboNoSubscription(action: ((hasSubscription: Boolean) -> Boolean)?)
        fun openBindCardInVkPay(action: ((hasBindedCard: Boolean) -> Boolean)?)
    }

    /** Logs the passport's clicks; the stand-in sends no stat events. */
    class AnalyticsProvider {
        private var flowType: String? = null
        private var flowService: String? = null

        fun setFlowTypeField(flowType: String?) {
            this.flowType = flowType
        }

        fun setFlowService(flowService: String) {
            this.flowService = flowService
        }

        fun onShowed() = log("showed")
        fun onEnterLkAnalytics() = log("open account")
        fun onVkPayAnalytics() = log("open VK Pay")
        fun onVkComboAnalytics() = log("open VK Combo")

        private fun log(event: String) = VKCLogger.d("passport $event (service $flowService, flow $flowType)")
    }
}

/** Told whether the passport (account page) could be opened. */
interface VkPassportOpenerCallback {
    fun onPassportOpenSucceed()
    fun onPassportOpenFailed()
}

/** The new passport layout's delegate: its tiles report clicks to the presenter it was given. */
class NewPassportDelegate {
    var presenter: VkPassportContract.Presenter? = null
}

/** The data of the new passport layout; the stand-in loads the same profile as the old one. */
class NewPassportDataProvider : OldPassportDataProvider()

/** The passport's data model, loading through the given (by default the old) data provider. */
class VkPassportModel(
    private val provider: VkPassportContract.DataProvider = OldPassportDataProvider(),
) : VkBasePassportModel(provider) {
    /** Checks the data's SAT with the provider's profile provider. */
    fun validateSAT(data: VkPassportContract.ProfileProviderData) = provider.profileProvider.validateSAT(data)
}

/**
 * The passport (account badge) view: an avatar, title and subtitle, an action with its icon and
 * a start and an end icon. It shows the data of the model it is given; subclasses tell where the
 * flow fields go and give the presenter.
 */
abstract class VkBasePassportView @JvmOverloads constructor(
    context: android.content.Context,
    attrs: android.util.AttributeSet? = null,
    defStyleAttr: Int = 0,
) : android.widget.FrameLayout(context, attrs, defStyleAttr) {

    /** How the passport looks; null fonts and backgrounds keep the view's own, sizes of 0 too. */
    data class PassportCustomization(
        val titleFontFamily: android.graphics.Typeface? = null,
        val subtitleFontFamily: android.graphics.Typeface? = null,
        val actionFontFamily: android.graphics.Typeface? = null,
        val titleFontSize: Float = 0f,
        val subtitleFontSize: Float = 0f,
        val actionFontSize: Float = 0f,
        val titleTextColor: Int = android.graphics.Color.BLACK,
        val subtitleTextColor: Int = android.graphics.Color.GRAY,
        val actionTextColor: Int = android.graphics.Color.BLUE,
        val avatarSize: Int = 0,
        val avatarMarginEnd: Int = 0,
        val subtitleMarginTop: Int = 0,
        val actionMarginTop: Int = 0,
        val containerMarginSide: Int = 0,
        val containerMarginTopBottom: Int = 0,
        val actionBgPadding: Int = 0,
        val actionBg: android.graphics.drawable.Drawable? = null,
        val subtitleLoadingMarginTop: Int = 0,
        val actionLoadingMarginTop: Int = 0,
        val endIcon: android.graphics.drawable.Drawable? = null,
        val endIconColor: Int = android.graphics.Color.TRANSPARENT,
    )

    private val startIconView = android.widget.ImageView(context).also { it.id = com.vk.auth.common.R.id.vk_passport_start_icon }
    private val avatarView = android.widget.ImageView(context)
    private val titleView = android.widget.TextView(context).also { it.id = com.vk.auth.common.R.id.vk_passport_title }
    private val subtitleView = android.widget.TextView(context).also { it.id = com.vk.auth.common.R.id.vk_passport_subtitle }
    private val actionIconView = android.widget.ImageView(context).also { it.id = com.vk.auth.common.R.id.vk_passport_action_icon }
    private val endIconView = android.widget.ImageView(context)
    private val actionView = android.widget.TextView(context)
    private val actionSubtextView = android.widget.TextView(context).also { it.id = com.vk.auth.common.R.id.vk_passport_action_subtext }
    private val container = android.widget.LinearLayout(context)
    private val textColumn = android.widget.LinearLayout(context).also { it.orientation = android.widget.LinearLayout.VERTICAL }

    init {
        listOf(titleView, subtitleView, actionView, actionSubtextView).forEach(textColumn::addView)
        listOf(startIconView, avatarView, textColumn, actionIconView, endIconView).forEach(container::addView)
        addView(container)
    }

    abstract val presenter: VkPassportContract.Presenter

    /** Whether the new passport layout is wanted; the stand-in draws the old one either way. */
    var useNewPassport: Boolean = false

    /** The profile dashboard is a VK feature toggle; the stand-in has it off. */
    protected fun isProfileDashboardFeatureEnabled(): Boolean = false

    private var model: VkPassportContract.Model? = null
    private var loading: io.reactivex.rxjava3.disposables.Disposable? = null

    /** Takes the model that the data comes from and shows its data, loaded anew when reload is set. */
    fun setModel(model: VkPassportContract.Model, reload: Boolean) {
        this.model = model
        loading?.dispose()
        loading = model.loadData(reload)
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ showData(it) }, { VKCLogger.e(it) })
    }

    /** Shows the model's data again; the stand-in redraws the title and subtitle either way. */
    fun update(forceUpdateSubtitle: Boolean = false, forceUpdateAction: Boolean = false) {
        model?.let { setModel(it, reload = false) }
    }

    private fun showData(data: VkPassportContract.PassportData) {
        titleView.text = data.profileShortInfo.fullName
        subtitleView.text = data.profileShortInfo.phone ?: data.profileShortInfo.email
        onDataShowed()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        loading?.dispose()
    }

    /** Called each time the data is on screen. */
    open fun onDataShowed() = Unit

    open fun setFlowServiceName(flowService: String) = Unit

    /** The security warning shows only where the profile dashboard is on; the stand-in has none. */
    open fun isSecurityInfoFeatureAvailable(): Boolean = false

    open fun setFlowTypeField(flowType: String?) = Unit

    fun setStartIcon(icon: android.graphics.drawable.Drawable?) = startIconView.setImageDrawable(icon)

    fun setActionIcon(icon: android.graphics.drawable.Drawable?) = actionIconView.setImageDrawable(icon)

    fun setStartIconColor(color: Int) = startIconView.setColorFilter(color)

    fun setActionIconColor(color: Int) = actionIconView.setColorFilter(color)

    fun setEndIconColor(color: Int) = endIconView.setColorFilter(color)

    fun setActionText(text: String) {
        actionView.text = text
    }

    var titleFontFamily: android.graphics.Typeface?
        get() = titleView.typeface
        set(value) { titleView.typeface = value }

    var subtitleFontFamily: android.graphics.Typeface?
        get() = subtitleView.typeface
        set(value) { subtitleView.typeface = value }

    var actionFontFamily: android.graphics.Typeface?
        get() = actionView.typeface
        set(value) { actionView.typeface = value }

    /** Text sizes in pixels; 0 keeps the size the text has. */
    var titleFontSize: Float
        get() = titleView.textSize
        set(value) { if (value > 0f) titleView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, value) }

    var subtitleFontSize: Float
        get() = subtitleView.textSize
        set(value) { if (value > 0f) subtitleView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, value) }

    var actionFontSize: Float
        get() = actionView.textSize
        set(value) { if (value > 0f) actionView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, value) }

    var titleTextColor: Int
        get() = titleView.currentTextColor
        set(value) = titleView.setTextColor(value)

    var subtitleTextColor: Int
        get() = subtitleView.currentTextColor
        set(value) = subtitleView.setTextColor(value)

    var actionTextColor: Int
        get() = actionView.currentTextColor
        set(value) = actionView.setTextColor(value)

    /** The avatar's width and height in pixels; 0 keeps it wrapping its image. */
    var avatarSize: Int = 0
        set(value) {
            field = value
            if (value > 0) avatarView.layoutParams = android.widget.LinearLayout.LayoutParams(value, value)
        }

    /** Margins and paddings in pixels. */
    var avatarMarginEnd: Int = 0
        set(value) { field = value; avatarView.setMargins(end = value) }

    var subtitleMarginTop: Int = 0
        set(value) { field = value; subtitleView.setMargins(top = value) }

    var actionMarginTop: Int = 0
        set(value) { field = value; actionView.setMargins(top = value) }

    var containerMarginSide: Int = 0
        set(value) { field = value; container.setPadding(value, container.paddingTop, value, container.paddingBottom) }

    var containerMarginTopBottom: Int = 0
        set(value) { field = value; container.setPadding(container.paddingLeft, value, container.paddingRight, value) }

    var actionBgPadding: Int = 0
        set(value) { field = value; actionView.setPadding(value, value, value, value) }

    var actionBackground: android.graphics.drawable.Drawable?
        get() = actionView.background
        set(value) { actionView.background = value }

    /** Margins while the data loads; the stand-in shows no loading placeholders, so they are only kept. */
    var subtitleLoadingMarginTop: Int = 0
    var actionLoadingMarginTop: Int = 0

    var endIcon: android.graphics.drawable.Drawable?
        get() = endIconView.drawable
        set(value) = endIconView.setImageDrawable(value)

    /** The end icon's tint; its JVM setter is named apart from setEndIconColor, which does the same. */
    var endIconColor: Int = android.graphics.Color.TRANSPARENT
        @JvmName("assignEndIconColor")
        set(value) { field = value; endIconView.setColorFilter(value) }

    private fun android.view.View.setMargins(top: Int? = null, end: Int? = null) {
        val params = (layoutParams as? android.view.ViewGroup.MarginLayoutParams)
            ?: android.widget.LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        top?.let { params.topMargin = it }
        end?.let { params.marginEnd = it }
        layoutParams = params
    }
}

/**
 * The passport's presenter: keeps the opener callback and opens VK Combo and VK Pay through the
 * router for the tiles clicked.
 */
class VkPassportPresenter<V, R>(
    val view: V,
    val router: R,
) : VkPassportContract.Presenter
    where V : VkBasePassportView, V : com.vk.auth.satauth.VkSatAuthenticatorContract.View,
          R : VkPassportContract.Router, R : com.vk.auth.satauth.VkSatAuthenticatorContract.Router {

    var openerCallback: VkPassportOpenerCallback? = null
        private set

    override fun setOpenerCallback(openerCallback: VkPassportOpenerCallback) {
        this.openerCallback = openerCallback
    }

    override fun onVkComboClick(dashboard: VkPassportContract.VkComboDashboard) {
        if (dashboard.hasSubscription) router.openVkComboHasSubscription(null) else router.openVkComboNoSubscription(null)
    }

    override fun onVkPayClick(dashboard: VkPassportContract.VkPayDashboard) {
        if (dashboard.hasBindedCard) router.openVkPayOpen(null) else router.openBindCardInVkPay(null)
    }
}

/** Which passport dashboard parts the client turned off, as bit options. */
class DashboardOptionsController(private val options: Int = 0) {
    fun hasOption(option: Int): Boolean = options and option == option
}
