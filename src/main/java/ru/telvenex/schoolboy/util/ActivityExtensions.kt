@file:JvmName("ActivityExtensionsKt")

package ru.telvenex.schoolboy.util

import android.app.Activity
import android.graphics.Color
import android.os.Build
import androidx.annotation.IdRes
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import ru.telvenex.schoolboy.R

/**
 * Light navigation bar icons, which a coloured navigation bar needs, exist from Android 8.0.
 */
fun versionAllowsToFullyColorizeNavBar(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

/**
 * Opaque: the content background with icons that suit the theme. Otherwise transparent with light
 * icons, for full-screen dark screens.
 */
fun Activity.repaintStatusBar(isOpaque: Boolean) {
    window.statusBarColor = if (isOpaque) getColor(R.color.bg_content) else Color.TRANSPARENT
    // A light status bar appearance means dark icons. They go only on the opaque bar of a light
    // theme; a dark theme or a transparent bar gets light icons.
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = isOpaque && !isDarkTheme
}

/**
 * The controller of the NavHostFragment in the given container; usable in onCreate, before the
 * activity's view is laid out.
 */
fun FragmentActivity.navController(@IdRes navHostId: Int): NavController =
    (supportFragmentManager.findFragmentById(navHostId) as NavHostFragment).navController
