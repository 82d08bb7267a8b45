// Stand-in for VK SDK classes not in the tree (package com.vk.auth.extendtoken): called members only.
package com.vk.auth.extendtoken

import com.vk.api.sdk.VKApiValidationHandler

/**
 * The validation handler of a token check: a password confirmation that the API asks for is not
 * shown to the user but stays the request's error; any other validation goes to [handler].
 */
internal class SkipPasswordConfirmValidationHandler(val handler: VKApiValidationHandler?) : VKApiValidationHandler
