/*
 * Shows a bottom sheet that offers a personal discount. The builder inflates and configures the
 * sheet, then hands a provider and a callback to the new instance. When the dialog is created, the
 * views are looked up and the discount is requested, with the screen switching between a shimmer,
 * the content and an error block as the Single runs. Loaded data fills the title, banner, rules
 * text, timer and avatar, and wires the buttons. The positive button fetches a balance URL before
 * hiding the sheet. On dismiss, subscriptions are disposed and the callback learns, through flags
 * set by the click listeners, whether the user acted or opened the rules.
 */
package com.vk.superapp.browser.ui.discount

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.WindowInsetsCompat
import com.vk.auth.ui.VkLoadingButton
import com.vk.core.extensions.addTo
import com.vk.core.extensions.resolveColor
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.core.ui.bottomsheet.internal.DynamicContentSnapStrategy
import com.vk.core.ui.image.VKImageController
import com.vk.core.ui.image.VKImageControllerFactory
import com.vk.core.ui.themes.VKPlaceholderView
import com.vk.core.util.Screen
import com.vk.superapp.api.core.SuperappApiCore
import com.vk.superapp.api.dto.personal.BannerType
import com.vk.superapp.api.dto.personal.PersonalDiscount
import com.vk.superapp.browser.R
import com.vk.superapp.browser.internal.delegates.VkUiView
import com.vk.superapp.browser.internal.ui.banner.PersonalBannerView
import com.vk.superapp.browser.internal.ui.time.StaticTimerView
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.bridges.superappAuth
import com.vk.superapp.bridges.superappImage
import com.vk.superapp.core.utils.WebLogger
import com.vk.superapp.ui.shimmer.Shimmer
import com.vk.superapp.ui.shimmer.ShimmerFrameLayout
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable

class PersonalDiscountModalBottomSheet : ModalBottomSheet() {
    /**
     * Three mutually exclusive layouts; showState makes exactly one group of views visible at a
     * time.
     */
    private enum class ScreenState {
        CONTENT,
        PROGRESS,
        ERROR
    }

    private lateinit var avatarView: VKPlaceholderView
    private lateinit var badgeView: View
    private lateinit var titleView: TextView
    private lateinit var bannerView: PersonalBannerView
    private lateinit var actualTimeView: View
    private lateinit var staticTimerView: StaticTimerView
    private lateinit var positiveView: VkLoadingButton
    private lateinit var negativeView: TextView
    private lateinit var rulesView: TextView
    private lateinit var progressView: ShimmerFrameLayout
    private lateinit var errorIcon: View
    private lateinit var errorTitle: View
    private lateinit var errorAction: View
    /**
     * Set only in Builder.getInstance; while it stays null, loadPersonalDiscount does nothing.
     */
    private var personalDiscountProvider: PersonalDiscountProvider? = null
    private var dialogCallback: DialogCallback? = null
    private var personalDiscount: PersonalDiscount? = null
    /**
     * Set by the positive or negative button and read in onDismiss to decide what to report.
     */
    private var isActionPerformed = false
    private var isRulesClicked = false
    /**
     * Disposed in onDismiss; with RxJava, anything added to an already disposed
     * CompositeDisposable is disposed at once.
     */
    private val disposables = CompositeDisposable()

    /**
     * Called once on dialog creation and again for each retry from the error state.
     */
    private fun loadPersonalDiscount() {
        personalDiscountProvider?.getPersonalDiscount()?.let {
            // The progress state is shown when the subscription starts, so a retry from the error
            // screen goes back to the shimmer before the request runs.
            it.doOnSubscribe { showState(ScreenState.PROGRESS) }
                .subscribe(
                    { discount ->
                        personalDiscount = discount
                        // A zero id counts as no discount and shows the error block, but
                        // personalDiscount is already assigned, so onDismiss still treats the data
                        // as loaded.
                        if (discount.discountId != 0) {
                            dialogCallback?.onDataLoaded(discount.banner?.bannerType)

                            // A missing first name puts an empty string into the formatted title.
                            val firstName = superappAuth.getFirstName() ?: ""
                            titleView.text = getString(R.string.vk_apps_personal_discount_title, firstName)

                            discount.banner?.let { banner ->
                                bannerView.bind(banner)
                            }

                            // Lets the URLSpans in the rules text open their links when tapped.
                            rulesView.movementMethod = LinkMovementMethod.getInstance()
                            // The rules text comes from the layout; each URLSpan in it gets a new
                            // span with the same URL over the same start and end.
                            val spannable = SpannableString(rulesView.text)
                            spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { span ->
                                span.url.let { url ->
                                    // Same link, drawn without underline
                                    spannable.setSpan(
                                        object : URLSpan(url) {
                                            override fun updateDrawState(ds: TextPaint) {
                                                super.updateDrawState(ds)
                                                ds.isUnderlineText = false
                                            }
                                        },
                                        spannable.getSpanStart(span),
                                        spannable.getSpanEnd(span),
                                        0
                                    )
                                }
                            }
                            rulesView.text = spannable

                            // Without a rulesUrl, no click listener is set and isRulesClicked can
                            // never become true.
                            discount.banner?.rulesUrl?.let { rulesUrl ->
                                rulesView.setOnClickListenerWithLock(RulesClickListener(rulesUrl))
                            }
                            staticTimerView.bind(discount.endTime)

                            // Content becomes visible before the avatar request starts, so the
                            // avatar fills in afterwards.
                            showState(ScreenState.CONTENT)

                            val imageSource: VKImageControllerFactory<View> = superappImage.factory
                            val imageController = imageSource.create(this.requireContext())
                            // The placeholder view is swapped for the image controller's own view,
                            // which then loads the best-quality photo with a circular placeholder.
                            avatarView.replaceWith(imageController.view)
                            imageController.load(
                                discount.user?.photo?.bestQuality?.url,
                                VKImageController.ImageParams(
                                    defaultPlaceholderRes = R.drawable.vk_circle_placeholder,
                                    isAvatar = true
                                )
                            )

                            // The buttons are wired only after a successful load, so they stay
                            // inert in the progress and error states.
                            positiveView.setLoading(false)
                            positiveView.setOnClickListenerWithLock(PositiveClickListener())
                            negativeView.setOnClickListenerWithLock(NegativeClickListener())
                        } else {
                            showState(ScreenState.ERROR)
                        }
                    },
                    {
                        showState(ScreenState.ERROR)
                        WebLogger.e(it)
                    }
                )
                .addTo(disposables)
        }
    }

    private fun requestFillBalanceUrl() {
        // The in-app billing flag is passed to the store request, which returns either a URL or a
        // title.
        val hasInAppBilling = SuperappApiCore.hasInAppBilling()
        superappApi.store.getFillBalanceUrl(hasInAppBilling)
            .doOnSubscribe { positiveView.setLoading(true) }
            .doOnTerminate { positiveView.setLoading(false) }
            .subscribe({ it ->
                val balanceUrl = it.url
                // Without a URL, the returned title is shown as a toast and the sheet stays open.
                if (balanceUrl != null) {
                    // The sheet is hidden before the callback receives the URL.
                    this@PersonalDiscountModalBottomSheet.hide()
                    dialogCallback?.onPositiveAction(balanceUrl, personalDiscount?.banner?.bannerType)
                } else {
                    Toast.makeText(this@PersonalDiscountModalBottomSheet.context, it.title, Toast.LENGTH_SHORT).show()
                }
            }, {
                // Failures are only logged; isActionPerformed stays true even though the sheet
                // remains open.
                WebLogger.e(it)
            })
            .addTo(disposables)
    }

    /**
     * Every lateinit view must be assigned before loadPersonalDiscount, because its doOnSubscribe
     * calls showState, which touches the content, progress and error views.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        avatarView = dialog.findViewById(R.id.personal_discount_user_avatar_view)
        badgeView = dialog.findViewById(R.id.personal_discount_badge_view)
        titleView = dialog.findViewById(R.id.personal_discount_title_view)
        bannerView = dialog.findViewById(R.id.personal_discount_banner_view)
        actualTimeView = dialog.findViewById(R.id.personal_discount_actual_time_view)
        staticTimerView = dialog.findViewById(R.id.personal_discount_time_view)
        positiveView = dialog.findViewById(R.id.personal_discount_positive_view)
        negativeView = dialog.findViewById(R.id.personal_discount_negative_view)
        rulesView = dialog.findViewById(R.id.personal_discount_rules_view)
        progressView = dialog.findViewById(R.id.personal_discount_progress_view)
        // Untilted shimmer that starts by itself, drawn from the skeleton and loader theme colors
        // at full base alpha.
        progressView.setShimmer(
            Shimmer.ColorHighlightBuilder()
                .setAutoStart(true)
                .setTilt(0f)
                .setBaseColor(progressView.context.resolveColor(R.attr.vk_skeleton_foreground_from))
                .setHighlightColor(progressView.context.resolveColor(R.attr.vk_loader_track_fill))
                .setBaseAlpha(1f)
                .build()
        )
        errorIcon = dialog.findViewById(R.id.personal_discount_error_icon)
        errorTitle = dialog.findViewById(R.id.personal_discount_error_title)
        errorAction = dialog.findViewById(R.id.personal_discount_error_action)
        loadPersonalDiscount()
        // The retry button reruns the whole load.
        errorAction.setOnClickListenerWithLock(ErrorActionClickListener())
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Disposing here cancels a pending load or balance request so that it cannot touch views
        // after dismissal.
        disposables.dispose()
        // Example: data loaded and the user only tapped the rules, then swiped away, so
        // shouldSendEvent is true and shouldShowTooltip is false; after either button both are
        // false; if nothing loaded, both are false.
        val shouldSendEvent = personalDiscount != null && !isActionPerformed
        val shouldShowTooltip = personalDiscount != null && !isActionPerformed && !isRulesClicked
        dialogCallback?.onDismiss(
            shouldShowTooltip,
            HidePromoModalInfo(shouldSendEvent, personalDiscount?.banner?.bannerType)
        )
    }

    private fun errorViews(): List<View> = listOf(errorIcon, errorTitle, errorAction)

    private fun contentViews(): List<View> = listOf(
        avatarView,
        badgeView,
        titleView,
        bannerView,
        actualTimeView,
        staticTimerView,
        positiveView,
        negativeView,
        rulesView
    )

    /**
     * Each branch sets the visibility of all three groups and starts or stops the shimmer, so only
     * the progress state keeps the animation running.
     */
    private fun showState(screenState: ScreenState) {
        when (screenState) {
            ScreenState.CONTENT -> {
                contentViews().forEach {
                    it.visibility = View.VISIBLE
                }
                progressView.visibility = View.GONE
                errorViews().forEach {
                    it.visibility = View.GONE
                }
                progressView.stopShimmer()
            }

            ScreenState.PROGRESS -> {
                contentViews().forEach {
                    it.visibility = View.GONE
                }
                progressView.visibility = View.VISIBLE
                errorViews().forEach {
                    it.visibility = View.GONE
                }
                progressView.startShimmer()
            }

            ScreenState.ERROR -> {
                contentViews().forEach {
                    it.visibility = View.GONE
                }
                progressView.visibility = View.GONE
                errorViews().forEach {
                    it.visibility = View.VISIBLE
                }
                progressView.stopShimmer()
            }
        }
    }

    /**
     * The flag is set before hide so that onDismiss, triggered by hiding, already sees it.
     */
    private inner class NegativeClickListener : Function1<View, Unit> {
        override fun invoke(p1: View) {
            isActionPerformed = true
            dialogCallback?.onNegativeAction()
            this@PersonalDiscountModalBottomSheet.hide()
        }
    }

    /**
     * Taps while the balance request is loading are ignored, so only one request runs at a time.
     */
    private inner class PositiveClickListener : Function1<View, Unit> {
        override fun invoke(p1: View) {
            if (positiveView.isLoading.not()) {
                isActionPerformed = true
                requestFillBalanceUrl()
            }
        }
    }

    /**
     * Records the rules tap, which suppresses the dismiss tooltip, and passes the URL to the
     * callback; the sheet stays open.
     */
    private inner class RulesClickListener(private val url: String) : Function1<View, Unit> {
        override fun invoke(p1: View) {
            isRulesClicked = true
            dialogCallback?.onRulesClicked(url)
        }
    }

    private inner class ErrorActionClickListener : Function1<View, Unit> {
        override fun invoke(p1: View) {
            loadPersonalDiscount()
        }
    }

    class Builder(
        context: Context,
        private val delegate: VkUiView.Presenter,
        private val personalDiscountProvider: PersonalDiscountProvider,
        private val dialogCallback: DialogCallback,
    ) : ModalBottomSheet.Builder(context) {

        /**
         * The layout is inflated without a parent and given to the builder; the new sheet itself
         * receives only the provider and the callback.
         */
        override fun getInstance(): ModalBottomSheet {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.vk_personal_discount_view, null, false)
            applyLayout(view)
            return PersonalDiscountModalBottomSheet().apply {
                this.personalDiscountProvider = this@Builder.personalDiscountProvider
                this.dialogCallback = this@Builder.dialogCallback
            }
        }

        private fun applyLayout(view: View) = with(this) {
            setView(view)
            // Full-screen sheet with a dynamic-content snap strategy, no toolbar or handle, no top
            // padding and 28dp of bottom padding.
            fullScreen(DynamicContentSnapStrategy(false, true))
            setBackgroundColor(this.context.resolveColor(R.attr.vk_background_content))
            setHandleToolbar(false)
            setWithoutToolbar(true)
            setContentTopPadding(0)
            setContentBottomPadding(Screen.dp(28))
            // For an HTML game in landscape the insets are consumed so the content is not padded
            // by them; otherwise they pass through unchanged.
            setOnApplyWindowInsetsListener { _, insets ->
                val isLandscape = Screen.isOrientationHorizontal(context)
                if (delegate.requireApp().isHtmlGame && isLandscape) WindowInsetsCompat.CONSUMED else insets
            }
            // HTML games also hide the system navigation bar, and the window goes fullscreen only
            // on displays without a cutout.
            if (delegate.requireApp().isHtmlGame) {
                hideSystemNavBar()
                if (Screen.hasDisplayCutout(context).not()) {
                    setWindowFullscreen()
                }
            }
        }
    }

    /**
     * Passed to DialogCallback.onDismiss: whether to send the hide event, plus the banner type
     * when a discount was loaded.
     */
    class HidePromoModalInfo(
        val shouldSendEvent: Boolean,
        val bannerType: BannerType?
    )

    interface PersonalDiscountProvider {
        fun getPersonalDiscount(): Single<PersonalDiscount>
    }

    /**
     * onDataLoaded fires only for a nonzero discount id, and onPositiveAction only when the store
     * returned a non-null URL.
     */
    interface DialogCallback {
        fun onDismiss(showTooltip: Boolean, hidePromoModalInfo: HidePromoModalInfo)
        fun onRulesClicked(url: String)
        fun onPositiveAction(url: String, bannerType: BannerType?)
        fun onDataLoaded(bannerType: BannerType?)
        fun onNegativeAction()
    }
}
