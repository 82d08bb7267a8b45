/*
 * Contract for opening links: open a Uri directly or as terms, open a web view for an app id, open
 * a link and report a Boolean, or resolve a URL asynchronously as an Observable.
 */
package com.vk.superapp.bridges

import android.content.Context
import android.net.Uri
import io.reactivex.rxjava3.core.Observable

public interface SuperappLinksBridge {

    public fun openUri(context: Context, uri: Uri)

    public fun openTermsUri(context: Context, uri: Uri)

    /**
     * The default body does nothing, so an implementer that doesn't override it ignores web-view
     * requests. requestCode is null unless given.
     */
    public fun openWebView(context: Context, url: String, appId: Long, requestCode: Int? = null) {}

    public fun openLink(context: Context, url: String): Boolean

    public fun resolveUri(context: Context, url: String, ref: String? = null): Observable<Unit>
}
