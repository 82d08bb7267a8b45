/*
 * Opens a file from the public Downloads folder, named by the last path segment of a URL, and
 * fetches it first if it is absent. The name must pass a path check and the user must grant
 * storage permission. After that, an existing file is used as it is, a valid URL is downloaded,
 * and any other string is saved as base64 data. On success, a view intent is started with a
 * FileProvider URI and the MIME type guessed from the URL, but only if some app can handle it.
 * Errors from the task go to WebLogger.
 */
package com.vk.superapp.browser.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap
import android.webkit.URLUtil

import androidx.core.content.FileProvider

import com.vk.core.apps.BuildInfo
import com.vk.core.extensions.startActivityWithNewTaskFlag
import com.vk.permission.PermissionHelper
import com.vk.superapp.browser.R
import com.vk.superapp.core.utils.WebLogger

import io.reactivex.rxjava3.core.Observable

import java.io.File

@Suppress("unused")
public object FileViewerUtils {

    public fun getMimeType(url: String): String? {
        val ext = MimeTypeMap.getFileExtensionFromUrl(url)
        return if (ext != null) {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
        } else null
    }

    public fun openOrDownload(context: Context, url: String) {
        // A missing or blank last segment means there is no file name, so nothing happens.
        val nameWithEx: String = Uri.parse(url).lastPathSegment ?: return
        if (nameWithEx.isBlank()) return
        val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val file = File(downloadsDir, nameWithEx)
        // Rejects a name whose canonical path falls outside Downloads, such as an encoded segment
        // that decodes to ../x.
        if (!isInsideDirectory(downloadsDir, file)) return

        PermissionHelper.checkAndRequestPermissionsWithCallback(
            context,
            PermissionHelper.storagePermissions,
            R.string.vk_permissions_storage,
            R.string.vk_permissions_storage,
            {
                val contentUri = FileProvider.getUriForFile(context, BuildInfo.fileProviderAuthority, file)
                // an existing file is opened right away, a URL is downloaded, anything else is treated as base64 data
                val task = when {
                    // A file that is already present skips the download and counts as a success at
                    // once.
                    file.exists() -> Observable.just(true to 100)
                    URLUtil.isValidUrl(url) -> SuperAppDownloadUtils.downloadFile(context, url, nameWithEx)
                    else -> SuperAppDownloadUtils.saveBase64(context, url, nameWithEx)
                        .andThen(Observable.just(true to 100))
                }

                task.subscribe({ (isSuccess: Boolean, _) ->
                    if (isSuccess) {
                        // The MIME type is guessed from the URL's extension, not from the saved
                        // file.
                        val mimeType = getMimeType(url)
                        val intent = Intent(Intent.ACTION_VIEW).apply {
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            setDataAndType(contentUri, mimeType)
                        }
                        // The viewer starts only if an installed app resolves the intent, so a
                        // missing handler fails silently.
                        if (intent.resolveActivity(context.packageManager) != null) {
                            context.startActivityWithNewTaskFlag(intent)
                        }
                    }
                }, WebLogger::e)
            }
        )
    }

    private fun isInsideDirectory(dir: File, file: File): Boolean = try {
        val basePath = dir.canonicalPath
        // Appending the separator stops a sibling folder such as DownloadsX from matching the
        // Downloads prefix. Any error while resolving the path counts as outside.
        file.canonicalPath.startsWith(basePath + File.separator)
    } catch (e: Exception) {
        WebLogger.e(e)
        false
    }

}
