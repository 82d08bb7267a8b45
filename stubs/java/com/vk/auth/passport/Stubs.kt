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
 * a start and an end icon. Subclasses tell where the flow fields go.
 */
abstract class VkBasePassportView @JvmOverloads constructor(
    context: android.content.Context,
    attrs: android.util.AttributeSet? = null,
    defStyleAttr: Int = 0,
) : android.widget.FrameLayout(context, attrs, defStyleAttr) {

    private val startIconView = android.widget.ImageView(context).also { it.id = com.vk.auth.common.R.id.vk_passport_start_icon }
    private val actionIconView = android.widget.ImageView(context).also { it.id = com.vk.auth.common.R.id.vk_passport_action_icon }
    private val endIconView = android.widget.ImageView(context)
    private val actionView = android.widget.TextView(context)
    private val actionSubtextView = android.widget.TextView(context).also { it.id = com.vk.auth.common.R.id.vk_passport_action_subtext }

    init {
        val row = android.widget.LinearLayout(context)
        listOf(startIconView, actionView, actionSubtextView, actionIconView, endIconView).forEach(row::addView)
        addView(row)
    }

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
}

/** Which passport dashboard parts the client turned off, as bit options. */
class DashboardOptionsController(private val options: Int = 0) {
    fun hasOption(option: Int): Boolean = options and option == option
}
