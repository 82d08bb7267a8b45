// Stand-in for VK SDK classes not in the tree (package com.vk.auth.api.commands): called members only.
package com.vk.auth.api.commands

import com.vk.dto.common.id.UserId
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.io.File

/** Uploads a new profile photo; the stand-in account keeps no photo, so there is nothing to send. */
class UploadAvatarCommand(
    val uid: UserId,
    val uri: String,
    val additionalQueryParams: Map<String, Int>? = null,
    val cacheDir: File,
) {
    fun toUiObservable(): Observable<Unit> = Observable.just(Unit).observeOn(AndroidSchedulers.mainThread())
}
