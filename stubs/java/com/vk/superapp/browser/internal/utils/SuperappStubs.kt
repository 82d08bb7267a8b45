// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.browser.internal.utils): called members only.
package com.vk.superapp.browser.internal.utils

import com.vk.superapp.browser.internal.delegates.VkUiView
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/** Ties the disposable to the mini app screen: it goes when the screen does. */
fun Disposable.disposeOnDestroyOf(view: VkUiView?): Disposable {
    view?.disposables?.add(this)
    return this
}

/** The permissions the user gave the mini app, kept for the session. */
class VkUiPermissionsHandler {
    enum class Permissions { PHONE, GEO, EMAIL }

    private val granted = HashSet<Permissions>()

    fun hasPermission(permission: Permissions): Boolean = permission in granted

    fun addPermission(permission: Permissions): Observable<Boolean> = Observable.fromCallable {
        granted += permission
        true
    }
}
