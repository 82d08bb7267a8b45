// Stand-in for VK SDK classes not in the tree (package com.vk.extensions): called members only.
package com.vk.extensions

import android.view.View
import androidx.annotation.IdRes

/** The child view of the given id. */
fun <T : View> View.view(@IdRes id: Int): T = findViewById(id)

/** The child view of the given id, with the click listener set. */
fun View.view(@IdRes id: Int, onClick: (View) -> Unit): View = findViewById<View>(id).apply { setOnClickListener(onClick) }
