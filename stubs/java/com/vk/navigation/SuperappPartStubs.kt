// Stand-in for VK SDK classes not in the tree (package com.vk.navigation): called members only.
package com.vk.navigation

import android.content.Intent

/** Gets the activity results of the screen it is registered with. */
interface ActivityResulter {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
