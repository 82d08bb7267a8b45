/*
 * Treats an AppBarLayout as expanded when its bottom equals its height, meaning its top is at
 * zero.
 */
package com.vk.internal.core.ui.ext

import com.google.android.material.appbar.AppBarLayout

fun AppBarLayout.isExpanded(): Boolean = height - bottom == 0
