// Stand-in for VK SDK classes not in the tree (package com.vk.api.external): called members only.
package com.vk.api.external

import com.vk.api.sdk.okhttp.OkHttpExecutor
import com.vk.api.sdk.okhttp.OkHttpExecutorConfig

/** The executor of calls that may go without a user (anonymously); as its base, it serves no VK host. */
open class AnonymousOkHttpExecutor(config: OkHttpExecutorConfig) : OkHttpExecutor(config)
