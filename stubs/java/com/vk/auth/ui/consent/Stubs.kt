// Stand-in for VK SDK classes not in the tree (package com.vk.auth.ui.consent): called members only.
package com.vk.auth.ui.consent

import android.graphics.drawable.Drawable
import com.vk.auth.main.LegalInfoOpenerDelegate
import com.vk.auth.main.TermsLink
import com.vk.superapp.api.dto.auth.VkAuthAppScope
import io.reactivex.rxjava3.core.Observable

/** What the consent screen shows: the app asking for access, its scopes and its terms. */
class ConsentScreenInfo(
    val appId: Int?,
    val appName: String,
    val appIcon: String,
    val scopes: List<VkAuthAppScope>?,
    val termsLinks: List<TermsLink>,
) {
    val clientId: Int? get() = appId
    val scopeList: List<VkAuthAppScope>? get() = scopes
}


/** The consent screen: which app asks for which access, and the service's legal links. */
interface VkConsentScreenContract {

    interface View {
        fun updateConsentData(
            serviceName: String,
            serviceIcon: ServiceIcon,
            isMiniApp: Boolean,
            serviceCustomLinksProvider: (() -> List<TermsLink>)?,
        )
        fun showApps(apps: List<ConsentAppUI>)
        fun showSubAppConsentData()
        fun setConsentDescription(description: String?)
        fun showAppScopes(scopes: List<ScopeUI>)
        fun showProgress()
        fun hideProgress()
        fun showError()
    }

    interface Presenter {
        fun onAttach()
        fun onDetach()
        fun onLinkClicked(link: String)
        fun onRetryClicked()
        fun selectApp(app: ConsentAppUI)
        fun setConsentData(consentData: Data)
        fun setLegalInfoOpenerDelegate(legalInfoOpenerDelegate: LegalInfoOpenerDelegate)
    }

    /** An app that asks for access, with the scopes it asks for. */
    class ConsentApp(
        val description: String?,
        val scopesProvider: () -> Observable<List<VkAuthAppScope>>,
    )

    data class ConsentAppUI(val consentApp: ConsentApp, val isSelected: Boolean)

    /** One access scope as the screen lists it. */
    class ScopeUI(val title: String, val description: String?, val icon: Int?)

    sealed class ServiceIcon {
        class Local(val drawable: Drawable?, val isCircle: Boolean) : ServiceIcon()
        class Remote(val url: String?, val hasRoundBorder: Boolean) : ServiceIcon()
    }

    class Data(
        val serviceName: String,
        val serviceIcon: ServiceIcon,
        val consentApps: List<ConsentApp>,
        val isMiniApp: Boolean = false,
        val serviceTermsLinkProvider: (() -> String?)? = null,
        val servicePrivacyLinkProvider: (() -> String?)? = null,
        val serviceCustomLinksProvider: (() -> List<TermsLink>)? = null,
    ) {
        companion object {
            val DUMMY = Data("", ServiceIcon.Local(null, false), emptyList())

            /** The client's own consent: one app, with no scopes listed. */
            fun getDefaultData(serviceName: String, serviceIcon: ServiceIcon) = Data(
                serviceName,
                serviceIcon,
                listOf(ConsentApp(null) { Observable.just(emptyList()) }),
            )

            /** A mini app's consent: its scopes and legal links come from the given actions. */
            fun getDefaultData(
                appName: String,
                serviceIcon: ServiceIcon,
                privacyAction: () -> String?,
                termsAction: () -> String?,
                scopesAction: () -> List<VkAuthAppScope>,
                hideToolbar: Boolean,
            ) = Data(
                appName,
                serviceIcon,
                listOf(ConsentApp(null) { Observable.fromCallable(scopesAction) }),
                isMiniApp = true,
                serviceTermsLinkProvider = termsAction,
                servicePrivacyLinkProvider = privacyAction,
            )
        }
    }
}

/**
 * The consent screen as a view: the service's name, the scopes asked for and the links. It is
 * driven by the tree's [VkConsentScreenPresenter] while attached.
 */
class VkConsentView @JvmOverloads constructor(
    context: android.content.Context,
    attrs: android.util.AttributeSet? = null,
) : android.widget.LinearLayout(context, attrs), VkConsentScreenContract.View {

    private val titleView = android.widget.TextView(context)
    private val descriptionView = android.widget.TextView(context)
    private val scopesView = android.widget.TextView(context)
    private val presenter = VkConsentScreenPresenter(context, this)

    /** The signed-in user's avatar shown next to the service; the stand-in only keeps it. */
    var avatarUrl: String? = null

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(descriptionView)
        addView(scopesView)
    }

    fun setConsentData(consentData: VkConsentScreenContract.Data) = presenter.setConsentData(consentData)

    fun setLegalInfoOpenerDelegate(delegate: LegalInfoOpenerDelegate) = presenter.setLegalInfoOpenerDelegate(delegate)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.onAttach()
    }

    override fun onDetachedFromWindow() {
        presenter.onDetach()
        super.onDetachedFromWindow()
    }

    override fun updateConsentData(
        serviceName: String,
        serviceIcon: VkConsentScreenContract.ServiceIcon,
        isMiniApp: Boolean,
        serviceCustomLinksProvider: (() -> List<TermsLink>)?,
    ) {
        titleView.text = serviceName
    }

    override fun showApps(apps: List<VkConsentScreenContract.ConsentAppUI>) = Unit

    override fun showSubAppConsentData() = Unit

    override fun setConsentDescription(description: String?) {
        descriptionView.text = description.orEmpty()
    }

    override fun showAppScopes(scopes: List<VkConsentScreenContract.ScopeUI>) {
        scopesView.text = scopes.joinToString("\n") { it.title }
    }

    override fun showProgress() {
        scopesView.text = "…"
    }

    override fun hideProgress() = Unit

    override fun showError() {
        scopesView.text = ""
    }
}
