// Stand-in for VK SDK classes not in the tree (package com.vk.core.annotation): called members only.
package com.vk.core.annotation

@Retention(AnnotationRetention.SOURCE)
annotation class DangerousApi(val reason: String)
