/*
 * Runs a consent panel that a mini-app browser shows before the app may load. It sets up a title,
 * a terms line and a continue button. On continue it sends the policy confirmation and then
 * reloads the browser page. App permissions are fetched on first use and cached, so the "more"
 * sheet and the privacy and terms links reuse them. All subscriptions share one
 * CompositeDisposable, and onDestroyView clears it, removes the open/close listener that init
 * registered and tears down the terms controller; any failure ends in the same generic toast.
 */
package com.vk.superapp.browser.internal.vkconnect

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.vk.auth.main.LegalInfoOpenerDelegate
import com.vk.auth.terms.TermsControllerNew
import com.vk.auth.terms.TermsPresenter
import com.vk.auth.ui.VkAuthToolbar
import com.vk.auth.ui.VkLoadingButton
import com.vk.auth.ui.consent.VkConsentScreenContract
import com.vk.auth.ui.consent.VkConsentView
import com.vk.auth.utils.VkConnectToolbarUtils
import com.vk.core.extensions.addTo
import com.vk.core.extensions.getLayoutInflater
import com.vk.core.extensions.isVisible
import com.vk.core.extensions.resolveColor
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.extensions.setVisible
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.core.ui.bottomsheet.internal.ConsentSnapStrategy
import com.vk.core.ui.utils.CardsDrawable
import com.vk.core.util.Screen
import com.vk.superapp.api.dto.app.AppPermissions
import com.vk.superapp.bridges.browser.VkWebAppOpenCallback
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.bridges.superappAuth
import com.vk.superapp.bridges.superappLinksBridge
import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.browser.R
import com.vk.superapp.browser.internal.commands.controller.VkUiCommandsController
import com.vk.superapp.browser.internal.delegates.VkUiView
import com.vk.superapp.browser.ui.VkBrowserView
import com.vk.superapp.ext.styledSak
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * view is the panel root that every findViewById looks in, and init reads
 * vkUiPresenter.requireApp() for the title, so construction depends on the presenter's app being
 * available.
 */
internal class VkAppsConnectHelper(
    private val view: View,
    private val vkUiPresenter: VkUiView.Presenter,
    private val browserView: VkBrowserView
) {

    private val continueButton: VkLoadingButton = view.findViewById(R.id.vk_apps_vkc_continue)
    private val context = view.context

    /**
     * Volatile because the doOnNext write may run on whichever thread the fetched permissions
     * observable emits on, while later reads happen from click handlers.
     */
    @Volatile
    private var appPermissionsLocal: AppPermissions? = null

    /**
     * Becomes true only after the server accepts the policy; isConfirmed and the close callback
     * read it.
     */
    private var confirmed = false
    private val disposables = CompositeDisposable()

    /**
     * With a cached value it emits that value once on the main thread. Otherwise it uses the
     * commands controller's observable, or the static getPermissionsIfNeeded for appId when there
     * is no controller, and caches each emission. Calls made before the first value arrives each
     * start their own fetch.
     */
    private fun getAppPermissions() = appPermissionsLocal?.let {
        Observable.just(it)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
    } ?: (
        vkUiPresenter.commandsController?.appPermissions
            ?: VkUiCommandsController.getPermissionsIfNeeded(vkUiPresenter.appId)
        ).doOnNext {
        appPermissionsLocal = it
    }

    /**
     * Keeps the default link handling and then fires one analytics event for each kind of legal
     * link.
     */
    private val legalInfoOpenerDelegate: LegalInfoOpenerDelegate =
        object : LegalInfoOpenerDelegate(context) {

            override fun onServicePrivacy(uri: Uri) {
                super.onServicePrivacy(uri)
                vkUiPresenter.analytics?.onVkConnectServicePrivacyShow()
            }

            override fun onServiceTerms(uri: Uri) {
                super.onServiceTerms(uri)
                vkUiPresenter.analytics?.onVkConnectServiceTermsShow()
            }

            override fun onVkConnectPrivacy(uri: Uri) {
                super.onVkConnectPrivacy(uri)
                vkUiPresenter.analytics?.onVkConnectPrivacyShow()
            }

            override fun onVkConnectTerms(uri: Uri) {
                super.onVkConnectTerms(uri)
                vkUiPresenter.analytics?.onVkConnectTermsShow()
            }
        }

    /**
     * The app is read when this is called, while the link and scope lambdas read the permissions
     * captured at emission. The icon is requested for VK_CONNECT_IMAGE_SIZE dp, which Screen.dp
     * converts to pixels first.
     */
    private fun getConsentData() = vkUiPresenter.requireApp().let { app ->
        getAppPermissions().map { permissions ->
            VkConsentScreenContract.Data.getDefaultData(
                appName = app.title,
                serviceIcon = VkConsentScreenContract.ServiceIcon.Remote(
                    url = app.icon.getImageByWidth(Screen.dp(VK_CONNECT_IMAGE_SIZE)).url,
                    hasRoundBorder = true
                ),
                privacyAction = { permissions.privacyPolicyLink },
                termsAction = { permissions.termsLink },
                scopesAction = { permissions.scopes },
                hideToolbar = true
            )
        }
    }

    /**
     * The loading state is reset only on error; on success the button keeps spinning while the
     * page reloads.
     */
    private fun onPolicyConfirmed() {
        val appId = vkUiPresenter.appId
        superappApi.app.sendAppsConfirmPolicy(appId)
            .doOnSubscribe { continueButton.setLoading(true) }
            .doOnError { continueButton.setLoading(false) }
            .subscribe(
                {
                    // Set before loadUrl, so isConfirmed is already true while the reload runs and
                    // the close callback stays silent.
                    confirmed = true
                    vkUiPresenter.analytics?.onVkConnectAccepted()
                    vkUiPresenter.commandsController?.onVkConnectPermissionsGranted()
                    browserView.loadUrl(isNoVkComSign = false)
                },
                ::showError
            )
            .addTo(disposables)
    }

    /**
     * Holds the checkbox state in memory only.
     */
    private val termsPresenter = object : TermsPresenter {
        private var termsConfirmed = true
        override var termsAreConfirmed: Boolean
            get() = termsConfirmed
            set(areConfirmed) {
                termsConfirmed = areConfirmed
            }

        override fun onPrivacyLinkCLick() {
            getAppPermissions()
                .subscribe(
                    {
                        val appPrivacyPolicy = it.privacyPolicyLink ?: ""
                        // If parsing throws, the error becomes null, so no link opens and only the
                        // analytics event fires.
                        val uri = try {
                            Uri.parse(appPrivacyPolicy)
                        } catch (ignored: Throwable) {
                            null
                        }
                        uri?.let { link ->
                            superappLinksBridge.openTermsUri(context, link)
                        }
                        vkUiPresenter.analytics?.onVkConnectPrivacyShow()
                    },
                    ::showError
                )
                .addTo(disposables)
        }

        override fun onTermsLinkClick() {
            getAppPermissions()
                .subscribe(
                    {
                        val appPrivacyPolicy = it.termsLink ?: ""
                        // Same flow as the privacy link, but it reads termsLink; the variable name
                        // is kept as it stands.
                        val uri = try {
                            Uri.parse(appPrivacyPolicy)
                        } catch (ignored: Throwable) {
                            null
                        }
                        uri?.let { link ->
                            superappLinksBridge.openTermsUri(context, link)
                        }
                        vkUiPresenter.analytics?.onVkConnectTermsShow()
                    },
                    ::showError
                )
                .addTo(disposables)
        }
    }

    /**
     * Assigned in init after the click handlers are set up.
     */
    private val termsController: TermsControllerNew

    private val appOpenCloseCallback = object : VkWebAppOpenCallback {
        override fun onWebAppOpen(appId: Long) = Unit // do not remove this override method
        // Reports a close only when the panel is visible and the user has not confirmed, meaning
        // they left without accepting.
        override fun onWebAppClose(appId: Long) {
            if (view.isVisible() && !confirmed) {
                vkUiPresenter.analytics?.onVkConnectClose()
            }
        }
    }

    init {
        val title = view.findViewById<TextView>(R.id.vk_apps_vkc_title)
        val more = view.findViewById<View>(R.id.vk_terms_more)
        val terms = view.findViewById<TextView>(R.id.vk_terms)
        title.text = context.getString(R.string.vk_apps_vk_connect_title, vkUiPresenter.requireApp().title)
        view.background = CardsDrawable.getCard16TopDrawable(context)
        continueButton.setOnClickListenerWithLock {
            onPolicyConfirmed()
        }
        more.setOnClickListenerWithLock {
            // Fetches consent data, which may need the permissions request. The continue button
            // shows loading for the fetch, and doOnTerminate resets it on both success and error.
            getConsentData().doOnSubscribe {
                continueButton.setLoading(true)
            }.doOnTerminate {
                continueButton.setLoading(false)
            }.subscribe(
                { consentData ->
                    val scopesView = context.getLayoutInflater().inflate(R.layout.vk_apps_vk_connect_scopes, null)
                    val consentView = scopesView.findViewById<VkConsentView>(R.id.vk_apps_vkc_consent_view)
                    consentView.avatarUrl = superappAuth.avatarUrl
                    consentView.setConsentData(consentData)

                    // The delegate gets the link providers from the same consent data, so it opens
                    // the links that the sheet displays.
                    legalInfoOpenerDelegate.setServiceLinkProviders(
                        consentData.serviceTermsLinkProvider,
                        consentData.servicePrivacyLinkProvider
                    )

                    consentView.setLegalInfoOpenerDelegate(legalInfoOpenerDelegate)
                    val toolbar =
                        scopesView.findViewById<VkAuthToolbar>(R.id.vk_apps_vkc_toolbar)
                    toolbar.setPicture(VkConnectToolbarUtils.getToolbarPicture(context))
                    // A full-screen sheet without a toolbar and with zero content padding, tagged
                    // with MODAL_SCOPES_TAG.
                    ModalBottomSheet.Builder(context).styledSak()
                        .setView(scopesView)
                        .setContentBottomPadding(0)
                        .setContentTopPadding(0)
                        .setWithoutToolbar(true)
                        .setBackgroundFullScreenColor(R.attr.vk_background_content)
                        .fullScreen(ConsentSnapStrategy(scopesView))
                        .show(MODAL_SCOPES_TAG)
                    vkUiPresenter.analytics?.onVkConnectConsentShow()
                },
                ::showError
            ).addTo(disposables)
        }
        // Receives the continue button's current label, or an empty string if the label is null,
        // and starts unchecked.
        termsController = TermsControllerNew(
            termsPresenter,
            terms,
            continueButton.text?.toString() ?: "",
            isChecked = false,
            textColor = view.context.resolveColor(R.attr.vk_text_subhead)
        )
        // Inserted at index 0, so this callback sits at the head of the presenter's listener list.
        vkUiPresenter.openAppListeners.add(0, appOpenCloseCallback)
    }

    fun isConfirmed(): Boolean = confirmed

    /**
     * Undoes what init set up. CompositeDisposable.clear disposes pending requests but leaves the
     * container usable.
     */
    fun onDestroyView() {
        vkUiPresenter.openAppListeners.remove(appOpenCloseCallback)
        disposables.clear()
        termsController.onDestroyView()
    }

    /**
     * Content is already set up in init, so this only makes the panel visible and logs the show
     * event.
     */
    fun show() {
        view.setVisible()
        vkUiPresenter.analytics?.onVkConnectShow()
    }

    /**
     * The throwable is not inspected, so every failure gives the same toast.
     */
    fun showError(t: Throwable) {
        superappUiRouter.showToast(context.getString(R.string.vk_apps_error_has_occured))
    }

    companion object {
        private const val MODAL_SCOPES_TAG = "vkMiniAppsScopes"
        /**
         * In dp; getConsentData converts it to pixels before choosing the icon image.
         */
        private const val VK_CONNECT_IMAGE_SIZE = 56
    }

}
