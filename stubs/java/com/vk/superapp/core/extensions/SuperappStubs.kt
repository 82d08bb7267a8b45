// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.core.extensions): called members only.
package com.vk.superapp.core.extensions

import android.content.Context
import android.net.Uri
import android.os.Parcel
import io.reactivex.rxjava3.core.Observable
import com.vk.core.extensions.wrapProgress as wrapProgressCore

/** Shows the progress dialog while the request runs. */
fun <T : Any> Observable<T>.wrapProgress(context: Context): Observable<T> = wrapProgressCore(context)

fun Parcel.readBooleanCompat(): Boolean = readInt() != 0

fun Parcel.writeBooleanCompat(value: Boolean) {
    writeInt(if (value) 1 else 0)
}

/** Ends the path with '/'. */
fun Uri.Builder.closePath(): Uri.Builder {
    val path = build().path.orEmpty()
    return if (path.endsWith("/")) this else path(path + "/")
}

/** Shows the provided progress dialog while the request runs; without a context there is none. */
fun <T : Any> io.reactivex.rxjava3.core.Single<T>.wrapProgress(
    context: android.content.Context?,
    dialogProvider: (android.content.Context) -> com.vk.superapp.core.ui.VkDelayedProgressDialog,
): io.reactivex.rxjava3.core.Single<T> {
    val dialog = context?.let(dialogProvider) ?: return this
    return doOnSubscribe { dialog.show() }.doFinally { dialog.dismiss() }
}

fun <T : Any> io.reactivex.rxjava3.core.Observable<T>.wrapProgress(
    context: android.content.Context?,
    dialogProvider: (android.content.Context) -> com.vk.superapp.core.ui.VkDelayedProgressDialog,
): io.reactivex.rxjava3.core.Observable<T> {
    val dialog = context?.let(dialogProvider) ?: return this
    return doOnSubscribe { dialog.show() }.doFinally { dialog.dismiss() }
}
