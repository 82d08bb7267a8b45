@file:JvmName("WidgetExtensionsKt")

package ru.telvenex.schoolboy.util

import android.appwidget.AppWidgetManager
import android.os.Bundle

/**
 * Minimum widget width in dp from the widget's options.
 */
fun Bundle.getMinWidgetWidth(): Int = getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)

/**
 * This has the same JVM signature as the extension; the JVM name keeps them apart.
 */
@JvmName("getMinWidgetWidthOf")
fun getMinWidgetWidth(options: Bundle): Int = options.getMinWidgetWidth()

/**
 * Also in dp; a missing option reads as 0.
 */
fun Bundle.getMinWidgetHeight(): Int = getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
