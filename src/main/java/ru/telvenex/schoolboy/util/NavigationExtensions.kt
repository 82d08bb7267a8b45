@file:JvmName("NavigationExtensionsKt")

package ru.telvenex.schoolboy.util

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavOptions

/**
 * Navigates only while [fromFragmentId] is the current destination, so a second tap during a
 * transition does not run the action from the wrong screen.
 */
fun NavController.navigateSafe(@IdRes fromFragmentId: Int, @IdRes actionId: Int, args: Bundle? = null) {
    // With no current destination, nothing happens.
    if (currentDestination?.id == fromFragmentId) {
        navigate(actionId, args)
    }
}

/**
 * This has the same JVM signature as the extension navigateSafe; the JVM name keeps them apart.
 */
@JvmName("navigateSafeWith")
fun navigateSafe(navController: NavController, @IdRes fromFragmentId: Int, @IdRes actionId: Int, args: Bundle? = null) =
    navController.navigateSafe(fromFragmentId, actionId, args)

/**
 * Like navigateSafe, and also pops the back stack up to and including [popUpTo].
 */
fun NavController.navigateSafeWithSetPopUpTo(
    @IdRes currentDestination: Int,
    @IdRes actionId: Int,
    args: Bundle?,
    @IdRes popUpTo: Int,
) {
    if (this.currentDestination?.id == currentDestination) {
        // true makes the pop inclusive, so popUpTo itself also leaves the back stack.
        navigate(actionId, args, NavOptions.Builder().setPopUpTo(popUpTo, true).build())
    }
}
