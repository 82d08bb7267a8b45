// Stand-in for VK SDK classes not in the tree (package com.vk.auth.init.carousel): called members only.
package com.vk.auth.init.carousel

import android.content.Context
import android.os.Bundle
import com.vk.auth.internal.AuthLibBridge

/** The presenter of a screen with a carousel of the device's accounts: holds the attached view. */
abstract class BaseProfileCarouselPresenter<V : ProfileCarouselContract.View>(savedState: Bundle?) {
    var view: V? = null

    val appContext: Context = AuthLibBridge.appContext
}
