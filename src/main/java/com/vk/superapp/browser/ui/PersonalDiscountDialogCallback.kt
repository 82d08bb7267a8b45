/*
 * Reacts to the personal discount sheet by sending discount analytics and opening links. Loaded
 * data logs a view of the promo modal, and when the sheet came from the snackbar, a snackbar-promo
 * open event is logged first. The positive action logs a purchase event, then opens the URL in a
 * web view tied to the current app. The rules link opens as a terms URI. Dismissing logs a hide
 * event only when the info asks for it, and may then show the discount tooltip.
 */
package com.vk.superapp.browser.ui

import android.net.Uri
import com.vk.superapp.api.dto.personal.BannerType
import com.vk.superapp.bridges.superappLinksBridge
import com.vk.superapp.browser.ui.discount.PersonalDiscountModalBottomSheet
import com.vk.superapp.navigation.VkBridgeAnalytics

internal class PersonalDiscountDialogCallback(
    private val view: VkBrowserView,
    private val source: VkBrowserView.PersonalDiscountSource,
) : PersonalDiscountModalBottomSheet.DialogCallback {

    /**
     * Both events carry the same nullable bannerType; for MENU only VIEW_PROMO_MODAL is sent.
     */
    override fun onDataLoaded(bannerType: BannerType?) {
        when (source) {
            VkBrowserView.PersonalDiscountSource.SNACKBAR -> {
                view.presenter.bridgeAnalytics?.trackPersonalDiscountEvent(
                    event = VkBridgeAnalytics.PersonalDiscountEvent.OPEN_SNACK_BAR_PROMO,
                    bannerType = bannerType
                )
            }
            VkBrowserView.PersonalDiscountSource.MENU -> {
            }
        }
        view.presenter.bridgeAnalytics?.trackPersonalDiscountEvent(
            event = VkBridgeAnalytics.PersonalDiscountEvent.VIEW_PROMO_MODAL,
            bannerType = bannerType
        )
    }

    override fun onPositiveAction(url: String, bannerType: BannerType?) {
        view.presenter.bridgeAnalytics?.trackPersonalDiscountEvent(
            event = VkBridgeAnalytics.PersonalDiscountEvent.OPEN_TAB_MODAL_PURCHASE,
            bannerType = bannerType
        )
        superappLinksBridge.openWebView(view.context, url, view.presenter.requireApp().id)
    }

    override fun onNegativeAction() = Unit

    override fun onRulesClicked(url: String) {
        superappLinksBridge.openTermsUri(context = view.context, uri = Uri.parse(url))
    }

    override fun onDismiss(
        showTooltip: Boolean,
        hidePromoModalInfo: PersonalDiscountModalBottomSheet.HidePromoModalInfo
    ) {
        // The info alone decides whether the hide event is logged, and its own bannerType goes
        // with the event.
        if (hidePromoModalInfo.shouldSendEvent) {
            view.presenter.bridgeAnalytics?.trackPersonalDiscountEvent(
                event = VkBridgeAnalytics.PersonalDiscountEvent.HIDE_PROMO_MODAL,
                bannerType = hidePromoModalInfo.bannerType
            )
        }
        if (showTooltip) {
            view.showPersonalDiscountTooltip()
        }
    }
}
