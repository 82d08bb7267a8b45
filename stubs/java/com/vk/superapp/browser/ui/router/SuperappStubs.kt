// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.browser.ui.router): called members only.
package com.vk.superapp.browser.ui.router

/** Answers a request for the user's permissions. */
interface VkWebAppPermissionCallback {
    fun onPermissionsGranted(scopes: List<String>) = Unit
    fun onPermissionsError(error: Throwable)
}

/**
 * The browser part of the kit's UI router: the screens it opens from the fragment it is attached
 * to. With no fragment attached the fragment-bound screens are not opened.
 */
open class BaseBrowserSuperrappUiRouter {
    private var fragmentRef: java.lang.ref.WeakReference<androidx.fragment.app.Fragment>? = null

    fun setFragment(fragment: androidx.fragment.app.Fragment?) {
        fragmentRef = fragment?.let { java.lang.ref.WeakReference(it) }
    }

    fun getFragment(): androidx.fragment.app.Fragment? = fragmentRef?.get()

    open fun openBannedScreen(banInfo: com.vk.superapp.core.api.models.BanInfo) = Unit

    open fun openVerificationAccount(context: android.content.Context, service: String) = Unit

    /** Opens the about page of a mini app at url. */
    open fun openAboutAppRedesign(context: android.content.Context, appId: Int, url: String) {
        context.startActivity(
            android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url))
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    open fun openDebugLogs(context: android.content.Context) = Unit
}
