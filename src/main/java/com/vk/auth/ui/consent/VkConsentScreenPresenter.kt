/*
 * Drives the consent screen by resolving consent data (from client info, or DUMMY), pushing it to
 * the view, building a selectable list of consent apps and loading the scopes of the selected app.
 * onAttach sets attached and then fills the view. updateConsentApps rebuilds the list and selects
 * the first app, and selectApp shows its description and calls loadAppScopes. loadAppScopes runs
 * only while attached and keeps one subscription in disposable, which onDetach cancels. Legal link
 * clicks go through legalInfoOpenerDelegate, whose link providers come from the consent data.
 */
package com.vk.auth.ui.consent

import android.content.Context
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.LegalInfoOpenerDelegate
import com.vk.auth.main.VkClientUiInfo
import com.vk.auth.ui.consent.VkConsentScreenContract.ConsentAppUI
import com.vk.auth.ui.consent.VkConsentScreenContract.ScopeUI
import com.vk.auth.utils.VkScopeUtils
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.superapp.api.dto.auth.VkAuthAppScope
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

class VkConsentScreenPresenter(context: Context, private val view: VkConsentScreenContract.View) : VkConsentScreenContract.Presenter {

    /**
     * Falls back to DUMMY when the bridge has no client info.
     */
    private var consentData = AuthLibBridge.clientInfo?.toConsentData() ?: VkConsentScreenContract.Data.DUMMY

    private var appUIs: List<ConsentAppUI> = listOf()
    private var legalInfoOpenerDelegate = LegalInfoOpenerDelegate(context)
    private var attached = false
    private var disposable: Disposable? = null

    init {
        // At construction attached is still false, so this only configures the link providers; the
        // view is filled in onAttach.
        applyConsentData(consentData)
    }

    override fun onAttach() {
        // Funnel events fire only for non-mini-app consent and pair with onReturnFromConsentScreen
        // in onDetach.
        if (!consentData.isMiniApp) RegistrationFunnel.onProceedToConsentScreen()
        attached = true
        view.updateConsentData(consentData.serviceName, consentData.serviceIcon, consentData.isMiniApp, consentData.serviceCustomLinksProvider)
        // attached must already be true here, since selecting the first app ends in loadAppScopes,
        // which returns early while detached.
        updateConsentApps()
    }

    override fun onDetach() {
        attached = false
        // Cancels an in-flight scope request so its callbacks don't reach a detached view.
        disposable?.dispose()
        disposable = null
        if (!consentData.isMiniApp) RegistrationFunnel.onReturnFromConsentScreen()
    }

    override fun onLinkClicked(link: String) {
        legalInfoOpenerDelegate.handleUrl(link)
    }

    override fun onRetryClicked() {
        // Retries with the selected app, or the first consent app when none is selected; with no
        // apps at all it does nothing.
        val selectedApp = (appUIs.find { it.isSelected }?.consentApp ?: consentData.consentApps.firstOrNull())
            ?: return
        selectedApp.scopesProvider?.invoke()?.let(::loadAppScopes)
    }

    override fun selectApp(app: ConsentAppUI) {
        // Selection is by consentApp equality, so entries equal to the chosen app become selected
        // and all others are cleared.
        appUIs = appUIs.map { it.copy(isSelected = it.consentApp == app.consentApp) }
        view.showApps(appUIs)

        val consentApp = app.consentApp
        view.setConsentDescription(consentApp.description)
        loadAppScopes(consentApp.scopesProvider.invoke())
    }

    override fun setConsentData(consentData: VkConsentScreenContract.Data) {
        this.consentData = consentData
        legalInfoOpenerDelegate.setServiceLinkProviders(
            serviceTermsLinkProvider = consentData.serviceTermsLinkProvider,
            servicePrivacyLinkProvider = consentData.servicePrivacyLinkProvider,
            serviceCustomLinksProvider = consentData.serviceCustomLinksProvider
        )
        // While detached, view updates wait for onAttach.
        if (attached) {
            view.updateConsentData(this.consentData.serviceName, this.consentData.serviceIcon, this.consentData.isMiniApp, this.consentData.serviceCustomLinksProvider)
            updateConsentApps()
        }
        updateConsentApps()
    }

    private fun updateConsentApps() {
        // Each rebuild starts with no app selected.
        appUIs = consentData.consentApps.map { ConsentAppUI(it, false) }
        view.showApps(appUIs)
        // Sub-app consent info appears only for two or more apps, e.g. size 2 shows it and size 1
        // doesn't.
        if (appUIs.size > 1) {
            view.showSubAppConsentData()
        }
        // An empty list shows an error; otherwise the first app is selected, which loads its
        // scopes.
        appUIs.firstOrNull()?.let { selectApp(app = it) } ?: view.showError()
    }

    override fun setLegalInfoOpenerDelegate(legalInfoOpenerDelegate: LegalInfoOpenerDelegate) {
        this.legalInfoOpenerDelegate = legalInfoOpenerDelegate
    }

    private fun applyConsentData(data: VkConsentScreenContract.Data) {
        legalInfoOpenerDelegate.setServiceLinkProviders(
            serviceTermsLinkProvider = data.serviceTermsLinkProvider,
            servicePrivacyLinkProvider = data.servicePrivacyLinkProvider,
            serviceCustomLinksProvider = data.serviceCustomLinksProvider
        )
        if (attached) {
            view.updateConsentData(consentData.serviceName, consentData.serviceIcon, consentData.isMiniApp, consentData.serviceCustomLinksProvider)
            updateConsentApps()
        }
    }

    /**
     * Maps each scope to a ScopeUI with its title, description and an icon from VkScopeUtils.
     * Progress is shown on subscribe and hidden on success or error. An error shows the error
     * state.
     */
    private fun loadAppScopes(getAppScopes: Observable<List<VkAuthAppScope>>) {
        if (!attached) return
        // Keeps one request at a time, so a late result for a previously selected app can't
        // overwrite the current one.
        disposable?.dispose()
        disposable = getAppScopes
            .map { list -> list.map { scope -> ScopeUI(scope.title, scope.description, VkScopeUtils.iconForScope(scope)) } }
            .doOnSubscribe { view.showProgress() }
            .doOnTerminate { view.hideProgress() }
            .subscribe(
                { view.showAppScopes(it) },
                { view.showError() }
            )
    }

    companion object {
        /**
         * Builds default consent data from the client's app name, with icon56 as a local icon.
         */
        private fun VkClientUiInfo.toConsentData() = VkConsentScreenContract.Data.getDefaultData(
            serviceName = appName,
            serviceIcon = VkConsentScreenContract.ServiceIcon.Local(icon56, false)
        )
    }
}
