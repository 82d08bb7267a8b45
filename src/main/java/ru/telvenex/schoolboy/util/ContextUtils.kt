@file:JvmName("ContextUtilsKt")

package ru.telvenex.schoolboy.util

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.util.DisplayMetrics
import android.util.TypedValue
import androidx.appcompat.app.AppCompatDelegate
import java.util.TimeZone
import ru.telvenex.schoolboy.BuildConfig
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.ui.webbrowser.EXTRA_COOKIE
import ru.telvenex.schoolboy.ui.webbrowser.EXTRA_URL
import ru.telvenex.schoolboy.ui.webbrowser.WebviewActivity

/**
 * The result is density times dp, unrounded: 8 dp at density 2.0 gives 16.0.
 */
fun DisplayMetrics.dpToPx(dp: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this)

/**
 * Only the night bits of uiMode count, so NIGHT_NO and NIGHT_UNDEFINED both give false.
 */
val Context.isDarkTheme: Boolean
    get() = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

/**
 * Opens the page in the app's web view; [cookie] holds the session cookies the page needs.
 */
fun Context.startWebViewActivity(url: String, cookie: String? = null) {
    startActivity(
        Intent(this, WebviewActivity::class.java)
            .putExtra(EXTRA_URL, url)
            .putExtra(EXTRA_COOKIE, cookie)
    )
}

/**
 * Opens the link in the app that handles it, a browser for a web page.
 */
fun Context.openUrl(url: String) {
    // With no app for the link, startActivity throws ActivityNotFoundException.
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

/**
 * Gives the night mode back to the system setting after a screen forced its own.
 */
fun Context.setModeDefault() {
    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
}

/**
 * The extension and this function both compile to setModeDefault(Context) in ContextUtilsKt. The
 * JVM name keeps them apart.
 */
@JvmName("setModeDefaultFor")
fun setModeDefault(context: Context) = context.setModeDefault()

/**
 * Opens a mail app with a letter to support; [message] and [addInfoToText] make up the body.
 */
fun Context.writeEmail(
    subject: String = getString(R.string.app_name),
    message: String = "",
    addInfoToText: String = "",
) {
    // A mailto: URI with ACTION_SENDTO leaves only mail apps to choose from.
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).apply {
        putExtra(Intent.EXTRA_EMAIL, arrayOf(BuildConfig.SUPPORT_EMAIL))
        putExtra(Intent.EXTRA_SUBJECT, subject)
        // The two parts are joined with no separator; the block from getInfoAboutUser opens with a
        // newline.
        putExtra(Intent.EXTRA_TEXT, message + addInfoToText)
        // Lets this run from a non-activity context such as the application.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    startActivity(intent)
}

fun writeEmail(context: Context, contentEmailTo: String) = context.writeEmail(message = contentEmailTo)

/**
 * The block of device and account details that support asks to keep in a letter.
 */
fun getInfoAboutUser(context: Context, clientId: String, fcmToken: String): String =
    "\nПожалуйста, не удаляйте эту информацию, она поможет нам быстрее найти ответ на ваш вопрос.\n\n---------------------\n\n" +
        context.getString(R.string.version, BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE.toString()) +
        "\n\nУстройство: ${deviceName()}\n\n" +
        "Версия Android: ${Build.VERSION.RELEASE}\n\n" +
        "Часовой пояс: ${TimeZone.getDefault().displayName}\n\n---------------------\n\n" +
        "UserID: $clientId\n\n" +
        "FCMToken: $fcmToken\n\n" +
        "С уважением к Вам команда разработки Я-Школьник"

private fun deviceName(): String {
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    // Build.MODEL may already start with the maker's name. Maker "vendor" with model "vendor V1"
    // gives "Vendor V1", and with model "V1" it also gives "Vendor V1". The check is
    // case-sensitive.
    return if (model.startsWith(manufacturer)) model.replaceFirstChar { it.uppercase() }
    else manufacturer.replaceFirstChar { it.uppercase() } + " " + model
}
