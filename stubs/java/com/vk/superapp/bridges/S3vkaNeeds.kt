// Stand-in for VK SDK functions not in the tree (package com.vk.superapp.bridges): called members only (auth screens part).
package com.vk.superapp.bridges

import android.content.Context

/** Shows a toast with the text; the router's own toast needs no context. */
fun SuperappUiRouterBridge.showToast(context: Context, text: String) = showToast(text)
