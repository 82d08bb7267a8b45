// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.browser.utils): called members only.
package com.vk.superapp.browser.utils

import android.content.Context
import android.os.Environment
import android.os.SystemClock
import android.util.Base64
import com.vk.superapp.browser.internal.bridges.JsApiEvent
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.File
import java.net.URL

/** The bus the browser's screens publish their results on. */
class VkUiRxBus {
    private val subject = PublishSubject.create<Any>()

    val events: Observable<Any> get() = subject

    fun publishEvent(event: Any) {
        subject.onNext(event)
    }
}

val vkUiRxBus = VkUiRxBus()

/** Why a clip box did not finish. */
sealed class VkUiFailure

class VkUiRequestFailure(val message: String) : VkUiFailure() {
    override fun toString(): String = message
}

enum class VkUiUploadFailureType { CANCELLED, DELETED, ERROR }

class VkUiUploadFailure(val type: VkUiUploadFailureType) : VkUiFailure()

/** What happened to a clip a mini app asked to post. */
sealed class VkUiRxClipEvent(val appId: Long, val requestId: String) {
    /** The clip box is done on screen. */
    open val isSyncTerminalEvent: Boolean get() = false

    /** The upload is done. */
    open val isAsyncTerminalEvent: Boolean get() = false
}

class VkUiClipBoxResult(requestId: String, appId: Long) : VkUiRxClipEvent(appId, requestId) {
    override val isSyncTerminalEvent: Boolean get() = true
}

class VkUiClipBoxFailed(appId: Long, requestId: String, result: VkUiFailure) : VkUiRxClipEvent(appId, requestId) {
    val description: VkUiFailure = result
    override val isSyncTerminalEvent: Boolean get() = true
    override val isAsyncTerminalEvent: Boolean get() = description is VkUiUploadFailure
}

class VkUiRxClipApiEvent(
    appId: Long,
    requestId: String,
    val apiEvent: JsApiEvent,
    val clipId: Int,
    val clipOwnerId: Long,
) : VkUiRxClipEvent(appId, requestId)

/** Running time on the uptime clock; pauses do not count. */
class Stopwatch {
    private var elapsedMs = 0L
    private var startedAtMs: Long? = null

    fun start() {
        if (startedAtMs == null) startedAtMs = SystemClock.elapsedRealtime()
    }

    fun pause() {
        startedAtMs?.let { elapsedMs += SystemClock.elapsedRealtime() - it }
        startedAtMs = null
    }

    fun stop() {
        elapsedMs = 0L
        startedAtMs = null
    }

    /** The counted time in seconds. */
    fun getElapsedTime(): Long = (elapsedMs + (startedAtMs?.let { SystemClock.elapsedRealtime() - it } ?: 0L)) / 1000
}

/** Saves files that a mini app hands over into the public Downloads folder. */
object SuperAppDownloadUtils {
    private fun target(fileName: String): File =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName)

    /** Downloads [url]; emits (done, percent) as it goes and (true, 100) at the end. */
    fun downloadFile(context: Context, url: String, fileName: String): Observable<Pair<Boolean, Int>> =
        Observable.create<Pair<Boolean, Int>> { emitter ->
            val connection = URL(url).openConnection()
            val total = connection.contentLengthLong
            var done = 0L
            connection.getInputStream().use { input ->
                target(fileName).outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        done += read
                        if (total > 0) emitter.onNext(false to (done * 100 / total).toInt())
                    }
                }
            }
            emitter.onNext(true to 100)
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())

    /** Writes base64 [data] (a data: URL or the bare payload) to the file. */
    fun saveBase64(context: Context, data: String, fileName: String): Completable =
        Completable.fromAction {
            target(fileName).writeBytes(Base64.decode(data.substringAfter("base64,"), Base64.DEFAULT))
        }.subscribeOn(Schedulers.io())
}
