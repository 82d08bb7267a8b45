/*
 * A bottom sheet that asks for feedback. One button writes a support email with a diagnostic block
 * appended. The other opens the app's store page and falls back to the web page when no app
 * handles the market scheme. The diagnostic text is built on each click from device build fields
 * and values held by the profile view model.
 */
package ru.telvenex.schoolboy.ui.performance.help

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.TimeZone
import javax.inject.Inject
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.databinding.FragmentReviewBinding
import ru.telvenex.schoolboy.di.factory.viewModels
import ru.telvenex.schoolboy.ui.common.extention.forceBackgroundRoundCorners
import ru.telvenex.schoolboy.ui.common.extention.forceExpandedState
import ru.telvenex.schoolboy.ui.profile.profileTab.ProfileTabViewModel
import ru.telvenex.schoolboy.util.ErrorHandler
import ru.telvenex.schoolboy.util.writeEmail

class ReviewDialogFragment : BottomSheetDialogFragment() {

    private val binding by viewBinding(FragmentReviewBinding::bind)
    /**
     * Obtained through the project's scoped viewModels factory with two scope keys rather than
     * created per fragment.
     */
    private val viewModel: ProfileTabViewModel by viewModels("APP_ACTIVITY_SCOPE", "PROFILE_SCOPE")
    /**
     * Injected from outside. Reading it before injection throws for an uninitialized lateinit
     * property.
     */
    @Inject lateinit var errorHandler: ErrorHandler

    /**
     * Uppercases only the first character. For example, "samsung" becomes "Samsung". Null or empty
     * input gives "".
     */
    private fun capitalize(value: String?): String {
        if (value.isNullOrEmpty()) return ""
        val char = value[0]
        return if (Character.isUpperCase(char)) value else Character.toUpperCase(char) + value.substring(1)
    }

    val deviceName: String
        get() {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            // The check is case-sensitive. Manufacturer "Google" with model "Pixel 7" gives
            // "Google Pixel 7", while model "Nokia 3" with manufacturer "Nokia" gives just "Nokia
            // 3", avoiding a repeated brand.
            return if (model.startsWith(manufacturer)) capitalize(model) else capitalize(manufacturer) + " " + model
        }

    /**
     * A computed property, so the view model values and time zone are read at click time.
     * getString requires the fragment to be attached.
     */
    private val infoAboutUser: String get() =
        "\nПожалуйста, не удаляйте эту информацию, она поможет нам быстрее найти ответ на ваш вопрос.\n\n---------------------\n\n" +
        getString(R.string.version, "3.4", "501030") +
        "\n\nУстройство: ${deviceName}\n\n" +
        "Версия Android: ${Build.VERSION.RELEASE}\n\n" +
        "Часовой пояс: ${TimeZone.getDefault().displayName}\n\n---------------------\n\n" +
        "UserID: ${viewModel.clientId}\n\n" +
        "FCMToken: ${viewModel.fcmToken}\n\n" +
        "С уважением к Вам команда разработки Я-Школьник"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_review, container, false)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.forceExpandedState()
        dialog.forceBackgroundRoundCorners { this.dialog }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
         binding.btnDown.setOnClickListener {
            // When the fragment is detached, the click does nothing.
            context?.let { context ->
                try {
                    writeEmail(context, contentEmailTo = infoAboutUser)
                } catch (e: Throwable) {
                    // Any failure while composing the email goes to the error handler instead of
                    // crashing the dialog.
                    errorHandler.proceed(e)
                }
            }
        }

        binding.btnUp.setOnClickListener {
            try {
                // The market scheme opens the installed store app directly.
                // ActivityNotFoundException means no such app exists, which triggers the web
                // fallback.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse("market://details?id=ru.telvenex.schoolboy")
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=ru.telvenex.schoolboy")
                    ))
            }
        }
    }
}
