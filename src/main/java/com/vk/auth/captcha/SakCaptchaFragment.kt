/*
 * Shows a bottom-sheet dialog where the user reads a captcha image and types its code. getInstance
 * packs the image URL, size hints, ratio and refresh flag into arguments. onCreateDialog inflates
 * the layout, sizes the image from the ratio or from legacy dimensions, loads it, and wires the
 * input and buttons. Submitting by button or by the keyboard send action stores the text in the
 * shared companion lastKey, signals VKValidationLocker and cancels the dialog; onDismiss then
 * clears lastKey if nothing was submitted and signals again. RefreshViewController disables the
 * refresh button for five seconds after each reload, counting down on its label.
 */
package com.vk.auth.captcha

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.isGone
import com.vk.api.sdk.utils.VKUtils
import com.vk.api.sdk.utils.VKValidationLocker
import com.vk.auth.common.R
import com.vk.auth.ui.VkLoadingButton
import com.vk.core.extensions.SimpleTextWatcher
import com.vk.core.extensions.isNotEmpty
import com.vk.core.extensions.resolveColor
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.core.ui.image.VKImageController
import com.vk.core.ui.image.VKImageController.ImageParams
import com.vk.core.ui.image.VKImageController.RoundingParams
import com.vk.core.ui.themes.VKPlaceholderView
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.superapp.bridges.superappImage
import com.vk.toggle.anonymous.SakFeatures.Type
import kotlin.math.ceil

class SakCaptchaFragment : ModalBottomSheet() {

    private var captchaImage: VKPlaceholderView? = null
    private var captchaCodeInput: EditText? = null
    private var captchaButton: VkLoadingButton? = null
    internal var refreshButton: Button? = null

    /**
     * Set only by the two submit paths; onDismiss reads it to decide whether lastKey keeps the
     * typed code.
     */
    private var isSubmitted = false
    private val refreshViewController = RefreshViewController()

    /**
     * Feature flags are read once at construction; with refresh off, the controller methods leave
     * the button untouched.
     */
    private val isRefreshFeatureEnabled = Type.FEATURE_REFRESH_CAPTCHA.hasFeatureEnabled()
    private val isImageRatioFeatureEnabled = Type.FEATURE_CAPTCHA_IMAGE_RATIO.hasFeatureEnabled()

    private fun refreshCaptcha(
        imageLoadController: VKImageController<View>,
        imageParams: ImageParams,
        view: View
    ) {
        RegistrationFunnel.onCapthaRefresh()

        refreshViewController.startTimer()
        // Reloads from the stored URL, which may already carry the width added in onCreateDialog,
        // and appends &refresh=1 on every call.
        imageLoadController.load(url = arguments?.getString(IMAGE_URL_KEY).plus(REFRESH_ARG), params = imageParams)
    }

    override fun getTheme(): Int {
        return R.style.VkIdBModalFloatingBottomSheetTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val contextWrapper = ContextThemeWrapper(requireContext(), theme)
        val view = LayoutInflater.from(contextWrapper).inflate(R.layout.vk_sak_captcha_fragment, null, false)
        setCustomView(view, true)
        captchaImage = view.findViewById(R.id.captcha_img)
        captchaCodeInput = view.findViewById(R.id.captcha_code)
        captchaButton = view.findViewById(R.id.captcha_btn)
        refreshButton = view.findViewById(R.id.captcha_refresh)
        // The button is hidden unless the feature flag is on and the caller passed
        // isRefreshEnabled as true; a missing arguments bundle also hides it.
        refreshButton?.isGone = !isRefreshFeatureEnabled || arguments?.getBoolean(IS_REFRESH_ENABLED_ARG) != true
        refreshViewController.resetRefreshButton()

        // getInstance stores -1.0 when no ratio is given, so a missing ratio falls through to the
        // legacy branch.
        val ratio = arguments?.getDouble(IMAGE_RATIO_ARG)
        if (isImageRatioFeatureEnabled && ratio != null && ratio > 0) {
            // Fit the image into the sheet width and request the captcha at that width
            val desiredOffsets =
                (resources.getDimension(R.dimen.vk_sak_captcha_image_horizontal_padding) * 2f) +
                    resources.getDimension(R.dimen.vk_sak_captcha_fragment_padding)
            val desiredWidth = (VKUtils.width(view.context).coerceAtMost(ModalBottomSheet.MAX_WIDTH) - desiredOffsets).toInt()
            // Example: a clamped width of 1000 px minus 100 px of offsets gives 900 px, and with
            // ratio 2.0 the height is 450 px.
            val desiredHeight = (desiredWidth / ratio).toInt()
            captchaImage?.layoutParams?.width = desiredWidth
            captchaImage?.layoutParams?.height = desiredHeight

            val url = arguments?.getString(IMAGE_URL_KEY)
            // Written back into arguments so that the refresh path reuses the URL that carries the
            // width.
            arguments?.putString(IMAGE_URL_KEY, url?.let { "$it&$IMAGE_WIDTH_ARG=$desiredWidth" })
        } else {
            // Legacy sizing: given size, but not below the defaults
            val density = VKUtils.density().coerceAtLeast(1f)
            // getInstance stores -1 when no size was given, so the default floor applies. For
            // example, width 100 becomes 130, and at density 2 the view gets 260 px.
            val legacyWidth = (arguments?.getInt(IMAGE_WIDTH_KEY)?.toFloat() ?: -1f).coerceAtLeast(CAPTCHA_DEFAULT_WIDTH)
            val widthPx = (legacyWidth * density).toInt()
            val legacyHeight = (arguments?.getInt(IMAGE_HEIGHT_KEY)?.toFloat() ?: -1f).coerceAtLeast(CAPTCHA_DEFAULT_HEIGHT)
            val heightPx = (legacyHeight * density).toInt()
            captchaImage?.layoutParams?.width = widthPx
            captchaImage?.layoutParams?.height = heightPx
        }

        val controller = superappImage.factory.create(requireContext())
        captchaImage?.replaceWith(controller.view)
        captchaCodeInput?.requestFocus()
        captchaCodeInput?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                captchaButton?.isEnabled = s.isNotEmpty()
            }
        })
        captchaCodeInput?.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
        }
        // Sets the initial state before any typing; the watcher above keeps it in step afterwards.
        captchaButton?.isEnabled = captchaCodeInput?.text.isNotEmpty()
        captchaButton?.setOnClickListener { onSubmit(it) }
        val applicationContext = view.context
        val imageParams = ImageParams(
            roundingParams = RoundingParams(radius = 12f),
            borderColor = applicationContext.resolveColor(R.attr.vk_image_border),
            borderWidthDp = 2f,
            isRounded = true
        )

        refreshButton?.setOnClickListener { refreshCaptcha(controller, imageParams, it) }
        controller.load(url = arguments?.getString(IMAGE_URL_KEY), params = imageParams)
        // The custom view is set before the base dialog is built.
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onDestroyView() {
        // Cancelling stops pending ticks from touching the button after the view is gone.
        refreshViewController.cancelTimer()
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (!isSubmitted) {
            // Dismissal without submission clears any earlier code, so callers do not reuse it.
            lastKey = null
        }
        VKValidationLocker.signal()
        super.onDismiss(dialog)
    }

    private fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            // Same steps as onSubmit. Returning true consumes the send action, and other actions
            // go to the default handling.
            lastKey = captchaCodeInput?.text.toString()
            isSubmitted = true
            VKValidationLocker.signal()
            dialog?.cancel()
            return true
        }
        return false
    }

    private fun onSubmit(view: View?) {
        lastKey = captchaCodeInput?.text.toString()
        isSubmitted = true
        VKValidationLocker.signal()
        dialog?.cancel()
    }

    private inner class RefreshViewController {
        /**
         * Five-second cooldown that ticks once per second; onFinish restores the label and enables
         * the button.
         */
        private val timer = object : CountDownTimer(5000, 1000) {
            override fun onFinish() {
                resetRefreshButton()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Rounds up so the label never shows 0 while time remains: 4300 ms shows 5, and
                // 300 ms shows 1.
                val timeInSeconds = ceil(millisUntilFinished.toDouble() / 1000).toInt()
                refreshButton?.text = getString(R.string.vk_captcha_refresh_in, timeInSeconds)
            }
        }

        fun resetRefreshButton() {
            if (!isRefreshFeatureEnabled) return
            refreshButton?.apply {
                text = getString(R.string.vk_captcha_refresh)
                isEnabled = true
                alpha = 1f
            }
        }

        fun startTimer() {
            if (!isRefreshFeatureEnabled) return
            refreshButton?.apply {
                isEnabled = false
                alpha = 0.64f
            }
            timer.start()
        }

        fun cancelTimer() {
            timer.cancel()
        }
    }

    companion object {
        const val TAG: String = "SAK_CAPTCHA"

        /**
         * Shared across instances. It holds the last submitted code, or null after a dismissal
         * without submission.
         */
        var lastKey: String? = null

        fun getInstance(
            img: String,
            height: Int? = null,
            width: Int? = null,
            ratio: Double? = null,
            isRefreshEnabled: Boolean
        ): SakCaptchaFragment {
            return SakCaptchaFragment().apply {
                // Sizes are stored as -1 and the ratio as -1.0 when absent; the sizing code treats
                // these values as unset.
                arguments = Bundle(3).apply {
                    putString(IMAGE_URL_KEY, img)
                    putInt(IMAGE_HEIGHT_KEY, height ?: -1)
                    putInt(IMAGE_WIDTH_KEY, width ?: -1)
                    putDouble(IMAGE_RATIO_ARG, ratio ?: -1.0)
                    putBoolean(IS_REFRESH_ENABLED_ARG, isRefreshEnabled)
                }
            }
        }

        /**
         * Minimum legacy image size in dp, scaled by density in onCreateDialog.
         */
        const val CAPTCHA_DEFAULT_WIDTH = 130f
        const val CAPTCHA_DEFAULT_HEIGHT = 50f
    }
}
