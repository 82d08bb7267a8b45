// Stand-in for VK SDK functions not in the tree (package com.vk.superapp.utils): called members only (auth screens part).
package com.vk.superapp.utils

import android.content.Context
import android.view.LayoutInflater

/** The context the SDK's screens draw with; the app's own theme already carries their attributes. */
fun Context.styledSak(): Context = this

fun LayoutInflater.styledSak(): LayoutInflater = cloneInContext(context.styledSak())
