// Stand-in for VK SDK functions not in the tree (package com.vk.superapp.ext): called members only (auth screens part).
package com.vk.superapp.ext

import com.vk.core.ui.bottomsheet.ModalBottomSheet

/** The builder drawing with the SDK's screens' context; the app's own theme already carries their attributes. */
fun <B : ModalBottomSheet.Builder> B.styledSak(): B = this
