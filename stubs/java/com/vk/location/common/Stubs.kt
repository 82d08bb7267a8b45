// Stand-in for VK SDK classes not in the tree (package com.vk.location.common): called members only.
package com.vk.location.common

import android.location.Location

object LocationCommon {
    /** The value a location request gives when no location could be had. */
    @JvmField
    val NO_LOCATION = Location("")
}
