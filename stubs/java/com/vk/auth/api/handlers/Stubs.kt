// Stand-in for VK SDK classes not in the tree (package com.vk.auth.api.handlers): called members only.
package com.vk.auth.api.handlers

import android.content.Context
import com.vk.api.sdk.VKApiValidationHandler

/** Handles the API's validation requests (captcha, phone, ban) with the auth screens. */
class VKAuthValidationHandler(val context: Context) : VKApiValidationHandler
