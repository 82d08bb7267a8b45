/*
 * Helpers that read, add and remove query parameters, classify content URIs by substring, and
 * convert strings to URIs. The query-editing functions rebuild the query from queryParameterNames,
 * so a repeated parameter keeps only its first value. Strings starting with "/" become file-scheme
 * URIs; all others are parsed as-is.
 */
@file:JvmName("UriExtKt")

package com.vk.core.extensions

import android.content.Intent
import android.net.Uri
import java.io.File

fun Uri.qp(key: String): String? = getQueryParameter(key)

fun Uri.setQp(name: String, value: String): Uri {
    // Adds the parameter only when it is missing or empty. For example, setQp("a", "2") on "?a=1"
    // returns the URI unchanged, while on "?a=" it appends a second "a".
    return if (getQueryParameter(name).isNullOrEmpty()) {
        buildUpon().appendQueryParameter(name, value).build()
    } else {
        this
    }
}

fun String.setQp(name: String, value: String): Uri = toUri().setQp(name, value)

fun Uri.addUriSegment(segment: String): Uri {
    return if (segment.isNotEmpty() && segment.isNotBlank()) {
        // Query names are read before clearQuery so the parameters can be appended again after the
        // new path segment. A blank segment returns the URI unchanged.
        val queryNames = queryParameterNames
        val builder = buildUpon().clearQuery()
        builder.appendPath(segment)
        queryNames.forEach { name ->
            builder.appendQueryParameter(name, getQueryParameter(name))
        }
        builder.build()
    } else {
        this
    }
}

fun Uri.removeQueryParameter(paramName: String): Uri {
    // optQueryParameter returns null instead of throwing, for example on a non-hierarchical URI,
    // so such URIs come back unchanged.
    if (optQueryParameter(paramName) == null) {
        return this
    }
    val newUri = buildUpon().clearQuery()
    val paramNames = queryParameterNames
    for (it in paramNames) {
        if (paramName != it) {
            newUri.appendQueryParameter(it, optQueryParameter(it))
        }
    }
    return newUri.build()
}

fun Uri.removeListOfQueryParameters(paramNames: List<String>): Uri {
    val names = queryParameterNames
    // A scratch builder is used only to encode the kept parameters. If none remain, its
    // encodedQuery is null and the query is removed.
    val queryMap = Uri.Builder()
    for (key in names) {
        if (!paramNames.contains(key)) {
            queryMap.appendQueryParameter(key, getQueryParameter(key))
        }
    }
    return buildUpon().clearQuery().encodedQuery(queryMap.build().encodedQuery).build()
}

fun Uri.getQueryParameters(): Map<String, String> {
    val names = queryParameterNames
    // Missing and empty values are dropped; for example, "?a=1&b=" gives {a=1}.
    return names.associateWith { param ->
        getQueryParameter(param).orEmpty()
    }.filterValues {
        it.isNotEmpty()
    }
}

fun Uri.optQueryParameter(key: String): String? = try {
    getQueryParameter(key)
} catch (ignored: Exception) {
    null
}

fun Uri?.orEmpty(): Uri = if (this == null) {
    Uri.EMPTY
} else {
    this
}

fun Uri.isDocumentProvider(): Boolean = toString().contains("com.android.providers.media.documents")

fun Uri.isPhotoPickerProvider(): Boolean = toString().isPhotoPickerProvider()

fun String.isPhotoPickerProvider(): Boolean = contains("com.android.providers.media.photopicker")

// Содержит ли адрес символ "#"
fun Uri.isWithHash(): Boolean = toString().contains("#")

fun Uri.name(): String {
    // Returns the still-encoded text after the last separator, or "" when the path is null or has
    // no separator.
    val i = encodedPath?.lastIndexOf(File.separatorChar) ?: -1
    return if (i < 0) "" else encodedPath!!.substring(i + 1)
}

/**
 * Часть адреса, начиная с пути
 */
fun Uri.pathPlusFragment(): String {
    val start = (scheme?.let { it.length + 1 } ?: 0) + (encodedAuthority?.let { it.length + 2 } ?: 0)
    return with(toString()) { substring(indexOf(encodedPath!!, start)) }
}

fun String.toUri(): Uri {
    // An absolute path becomes a file-scheme URI through the builder, so its characters are
    // encoded rather than parsed.
    return if (this.startsWith('/')) {
        return Uri.Builder().scheme("file").path(this).build()
    } else {
        Uri.parse(this)
    }
}

fun String?.toUriIfNotBlank(): Uri? = this?.takeIf { it.isNotBlank() }?.toUri()

/**
 * Null and blank strings both map to Uri.EMPTY.
 */
fun String?.toUriIfNotBlankOrEmpty(): Uri = this?.takeIf { it.isNotBlank() }?.toUri() ?: Uri.EMPTY

/**
 * Unlike toUriIfNotBlankOrEmpty, a blank string is parsed rather than mapped to Uri.EMPTY.
 */
fun String?.toUriOrEmpty(): Uri = if (this == null) {
    Uri.EMPTY
} else {
    toUri()
}

fun Uri.toIntent(): Intent = Intent(Intent.ACTION_VIEW, this)
