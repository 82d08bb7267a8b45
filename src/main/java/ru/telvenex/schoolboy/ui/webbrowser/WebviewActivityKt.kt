/*
 * Puts the top-level constants in a Java class named WebviewActivityKt and holds a WebView screen.
 * onCreate reads the extras, sets cookies, and configures the view with two inner clients: one
 * decides which navigations stay inside, the other handles file choosers and location prompts. An
 * upload passes from onShowFileChooser, which stores the page's callback, through one of three
 * activity-result launchers to deliverFiles, which answers that callback once. A location prompt
 * either answers at once or is parked in geolocationRequest until onRequestPermissionsResult
 * answers it.
 */
@file:JvmName("WebviewActivityKt")

package ru.telvenex.schoolboy.ui.webbrowser

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import java.io.File
import ru.telvenex.schoolboy.databinding.WebActivityAppBinding
import timber.log.Timber

/**
 * Keys read from the launching Intent in onCreate.
 */
const val EXTRA_TITLE = "EXTRA_TITLE"
const val EXTRA_URL = "EXTRA_URL"
const val EXTRA_COOKIE = "EXTRA_COOKIE"
const val EXTRA_FILES_IS_ENABLE = "EXTRA_FILES_IS_ENABLE"
private const val MP4_FILE_EXTENSION = "mp4"
private const val JPG_FILE_EXTENSION = "jpg"
private const val ALL_TYPES_FILE = "*/*"
private const val FILE_EXTENSION_SEPARATOR = "."
private const val JS_NAME_INTERFACE = "AndroidBridge"
/**
 * Smoothly centres the focused element vertically and does nothing when no element has focus.
 */
private const val SCROLL_ACTIVE_ELEMENT_INTO_VIEW = "if (document.activeElement) { " +
        "document.activeElement.scrollIntoView({" +
        "behavior: \"smooth\"" +
        ", block: \"center\"" +
        ", inline: \"nearest\"" +
        "}); }"
private const val COOKIE_SEPARATOR = ";"
private const val AUTH_ESIA = "esia"
/**
 * Query parameter whose presence on a sign-in URL closes the screen.
 */
private const val PARAMS_ERROR = "error"
private const val PACKAGE = "package:"
private const val DOWNLOAD_FILE = "downloadfile"
/**
 * Matched in onRequestPermissionsResult to pick out the location request.
 */
private const val LOCATION_PERMISSION_REQUEST_CODE = 1
/**
 * With the leading dot these are used as cookie domains and host suffixes; without it they are
 * compared to bare hosts.
 */
private const val MOS_RU_DOMAIN = ".mos.ru"
private const val TATAR_RU_DOMAIN = ".tatar.ru"

/**
 * Opens a page of the school portal in the app: [EXTRA_URL] with the session cookies of
 * [EXTRA_COOKIE] set for the page's host and the portal domains, under the title [EXTRA_TITLE].
 * With [EXTRA_FILES_IS_ENABLE] the page may ask for files to upload: a photo or a short video
 * taken now, or any file from the device. Downloads go to the system.
 */
class WebviewActivity : AppCompatActivity() {

    private lateinit var binding: WebActivityAppBinding

    /**
     * The page's pending upload callback. It is set in onShowFileChooser and answered and cleared
     * by deliverFiles or onDestroy.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Target of the latest photo or video capture. It is overwritten by the next capture and not
     * cleared after delivery.
     */
    private var captureUri: Uri? = null
    /**
     * Origin and callback of a location prompt, kept while the system permission dialog is open.
     */
    private var geolocationRequest: Pair<String, GeolocationPermissions.Callback>? = null

    /**
     * GetContent yields null when the user backs out, which reaches the page as a cancelled
     * upload.
     */
    private val pickFile = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        deliverFiles(uri)
    }

    /**
     * The capture Uri goes to the page only when the camera reports success; otherwise null is
     * delivered.
     */
    private val takePhoto = registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        deliverFiles(captureUri.takeIf { taken })
    }

    private val takeVideo = registerForActivityResult(TakeVideo()) { taken ->
        deliverFiles(captureUri.takeIf { taken })
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebActivityAppBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.title = intent.getStringExtra(EXTRA_TITLE)
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.closeButton.setOnClickListener { finish() }
        // Back steps through the page history first and closes only at its start. The toolbar's
        // navigation button goes through the same dispatcher, while the close button always
        // finishes.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.webView.canGoBack()) binding.webView.goBack() else finish()
            }
        })

        // Without a URL the screen finishes before any cookies are set or any page is loaded.
        val url = intent.getStringExtra(EXTRA_URL) ?: run {
            finish()
            return
        }
        setCookies(url, intent.getStringExtra(EXTRA_COOKIE))
        val filesEnabled = intent.getBooleanExtra(EXTRA_FILES_IS_ENABLE, false)

        with(binding.webView) {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.setGeolocationEnabled(true)
            // Local file access is allowed only when uploads are enabled.
            settings.allowFileAccess = filesEnabled
            webViewClient = PortalWebViewClient()
            webChromeClient = PortalWebChromeClient(filesEnabled)
            // Every download link is handed to another app.
            setDownloadListener { downloadUrl, _, _, _, _ -> openOutside(Uri.parse(downloadUrl)) }
            loadUrl(url)
        }

        // When the keyboard opens, the page is shrunk; the field being typed into is scrolled back
        // into view.
        binding.webviewLayoutRoot.addOnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
            if (oldBottom - oldTop > bottom - top) {
                // For example, a height of 1800 shrinking to 1000 runs the script; an equal or
                // larger height does not.
                binding.webView.evaluateJavascript(SCROLL_ACTIVE_ELEMENT_INTO_VIEW, null)
            }
        }
    }

    override fun onDestroy() {
        // Any upload still pending is answered with null, as cancelled, before the activity goes.
        filePathCallback?.onReceiveValue(null)
        filePathCallback = null
        super.onDestroy()
    }

    /**
     * Sets each "name=value" pair of [cookie] for the page and, when the page lies in one of the
     * portal domains, for that whole domain.
     */
    private fun setCookies(url: String, cookie: String?) {
        // With a null or empty cookie string nothing is set, and the accept flag is left as it
        // was.
        if (cookie.isNullOrEmpty()) return
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        val host = Uri.parse(url).host.orEmpty()
        val domains = listOf(TATAR_RU_DOMAIN, MOS_RU_DOMAIN).filter { host.endsWith(it.removePrefix(".")) }
        // For example, "a=1; b=2" yields a=1 and b=2, and empty pieces from trailing separators
        // are dropped.
        cookie.split(COOKIE_SEPARATOR).map { it.trim() }.filter { it.isNotEmpty() }.forEach { pair ->
            cookieManager.setCookie(url, pair)
            domains.forEach { domain -> cookieManager.setCookie(domain, "$pair; domain=$domain") }
        }
        // Writes the cookies to persistent storage before the page loads.
        cookieManager.flush()
    }

    private fun openOutside(uri: Uri) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            // With no app to open the link, the failure is only logged.
            Timber.e(e)
        }
    }

    private fun deliverFiles(uri: Uri?) {
        // A null Uri reaches the page as a cancelled choice. With no pending callback nothing
        // happens.
        filePathCallback?.onReceiveValue(uri?.let { arrayOf(it) })
        // Cleared so that each callback is answered at most once.
        filePathCallback = null
    }

    /** A new file in the cache that the camera app may write through the file provider. */
    private fun newCaptureUri(extension: String): Uri {
        // The file name is capture_ plus the current milliseconds plus the extension, so each
        // capture gets a new file.
        val file = File(cacheDir, "capture_${System.currentTimeMillis()}$FILE_EXTENSION_SEPARATOR$extension")
        // The authority is the package name followed by .provider. The Uri is kept in captureUri
        // so the result callbacks can return it.
        return FileProvider.getUriForFile(this, "$packageName.provider", file).also { captureUri = it }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != LOCATION_PERMISSION_REQUEST_CODE) return
        // Only the first result is checked, since only one permission is requested. An empty
        // result, such as a cancelled dialog, counts as denied.
        val granted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        // The decision is not retained, so the page's next request prompts again.
        geolocationRequest?.let { (origin, callback) -> callback.invoke(origin, granted, false) }
        geolocationRequest = null
    }

    private inner class PortalWebViewClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val uri = request.url
            // Cases are checked in order, so an https link containing downloadfile still leaves
            // the WebView.
            return when {
                // The state portal's sign-in sends its failures back in the error parameter; the
                // page cannot go on, so the screen closes.
                uri.toString().contains(AUTH_ESIA) && uri.getQueryParameter(PARAMS_ERROR) != null -> {
                    finish()
                    true
                }
                // Matched case-insensitively anywhere in the URL, including the query.
                uri.toString().contains(DOWNLOAD_FILE, ignoreCase = true) -> {
                    openOutside(uri)
                    true
                }
                // Returning false lets the WebView load web pages itself.
                uri.scheme == "http" || uri.scheme == "https" -> false
                else -> {
                    // Other schemes, such as tel or mailto, go to another app.
                    openOutside(uri)
                    true
                }
            }
        }
    }

    private inner class PortalWebChromeClient(private val filesEnabled: Boolean) : WebChromeClient() {

        override fun onShowFileChooser(
            webView: WebView,
            callback: ValueCallback<Array<Uri>>,
            params: FileChooserParams,
        ): Boolean {
            // Returning false leaves the chooser to the WebView's default handling.
            if (!filesEnabled) return false
            // A request still pending is answered as cancelled before the new callback replaces
            // it.
            filePathCallback?.onReceiveValue(null)
            filePathCallback = callback
            val acceptType = params.acceptTypes.firstOrNull { it.isNotBlank() }
            try {
                when {
                    params.isCaptureEnabled && acceptType?.startsWith("video") == true ->
                        takeVideo.launch(newCaptureUri(MP4_FILE_EXTENSION))
                    params.isCaptureEnabled && acceptType?.startsWith("image") == true ->
                        takePhoto.launch(newCaptureUri(JPG_FILE_EXTENSION))
                    else -> pickFile.launch(acceptType ?: ALL_TYPES_FILE)
                }
            } catch (e: ActivityNotFoundException) {
                Timber.e(e)
                // When no app can handle the launch, the page gets a cancelled result at once.
                deliverFiles(null)
            }
            // True tells the WebView that the callback will be answered here.
            return true
        }

        /** Only secure pages of the opened host or the portal domains may ask for location. */
        private fun isTrustedOrigin(origin: String): Boolean {
            val uri = Uri.parse(origin)
            val host = uri.host ?: return false
            // Only https origins pass; any other scheme is refused.
            if (uri.scheme != "https") return false
            // An exact match with the opened URL's host is allowed.
            if (host == intent.getStringExtra(EXTRA_URL)?.let { Uri.parse(it).host }) return true
            // A host passes when it is tatar.ru or mos.ru itself or ends with the dotted domain,
            // so school.mos.ru passes and xmos.ru does not.
            return listOf(TATAR_RU_DOMAIN, MOS_RU_DOMAIN).any { host == it.removePrefix(".") || host.endsWith(it) }
        }

        override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
            if (!isTrustedOrigin(origin)) {
                callback.invoke(origin, false, false)
                return
            }
            val permission = Manifest.permission.ACCESS_FINE_LOCATION
            // With the permission already held, the page is answered at once; otherwise the prompt
            // is parked until the system dialog returns.
            if (ContextCompat.checkSelfPermission(this@WebviewActivity, permission) == PackageManager.PERMISSION_GRANTED) {
                callback.invoke(origin, true, false)
            } else {
                geolocationRequest = origin to callback
                ActivityCompat.requestPermissions(this@WebviewActivity, arrayOf(permission), LOCATION_PERMISSION_REQUEST_CODE)
            }
        }
    }
}
