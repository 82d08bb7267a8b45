/*
 * Small, independent Kotlin extensions: a per-object scope name, decimal rounding and formatting,
 * image decoding from a Uri, permission checks, keyboard control, shimmer toggling, reading a
 * response body off the main thread and first-letter capitalization. None of them keeps shared
 * state.
 */
@file:JvmName("ExtensionsKt")

package ru.telvenex.schoolboy.di

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.Editable
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.core.app.ActivityCompat

import com.facebook.shimmer.ShimmerFrameLayout

import java.util.Locale

import kotlin.math.abs
import kotlin.math.round
import kotlin.math.sign
import kotlin.math.truncate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.ResponseBody

/**
 * Two objects with equal hashCode values, such as data class instances with equal fields, get the
 * same name.
 */
val Any.objectScopeName: String
    get() = javaClass.simpleName + "_" + hashCode().toString()

/**
 * Rounds half away from zero; decimals of zero or less leave the multiplier at 1 and round to a
 * whole number. Example: -1.25.round(1) scales to -12.5 and truncates to -12; the 0.5 gap adds
 * sign -1, giving -13 / 10 = -1.3.
 */
fun Double.round(decimals: Int): Double {
    var multiplier = 1.0
    repeat(decimals) { multiplier *= 10 }
    val scaled = this * multiplier
    val whole = truncate(scaled)
    val rounded = if (abs(scaled - whole) >= 0.5) whole + sign(scaled) else whole
    return rounded / multiplier
}

fun Double.format(digits: Int, separator: String? = null): String {
    // The # flag keeps the decimal mark even when digits is 0, and the comma flag adds the default
    // locale's grouping.
    var stringDouble = String.format(Locale.getDefault(), "%#,.${digits}f", this)
    separator?.let {
        // Commas and dots are both replaced, whichever of them is the grouping or the decimal mark
        // in the current locale.
        stringDouble = stringDouble.replace(",", it).replace(".", it)
    }
    return stringDouble
}

fun Uri.getBitMapImage(context: Context): Bitmap? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val source = ImageDecoder.createSource(context.contentResolver, this)
        ImageDecoder.decodeBitmap(source)
    } else {
        MediaStore.Images.Media.getBitmap(context.contentResolver, this)
    }
}

/**
 * An empty array yields true.
 */
fun hasPermissions(context: Context, permissions: Array<String>): Boolean = permissions.all {
    ActivityCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
}

fun String.toEditable(): Editable = Editable.Factory.getInstance().newEditable(this)

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun View.showKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

var ShimmerFrameLayout.isShimmerAnimated: Boolean
    get() = this.isShimmerStarted
    set(value) {
        if (value) startShimmer() else stopShimmer()
    }

// switch ResponseBody.string call to IO thread to prevent UI lagging
suspend fun ResponseBody.stringSuspending(): String {
    // string() reads the whole body and closes it, so the body can be consumed only once.
    return withContext(Dispatchers.IO) { string() }
}

fun String.capitalized(): String {
    if (this.isNotEmpty()) {
        // Only a lowercase first character changes; titlecase returns a String that can be longer
        // than one character.
        return this[0].let {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        } + this.substring(1)
    }
    return this
}
