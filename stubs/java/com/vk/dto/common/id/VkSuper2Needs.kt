// Stand-in for VK's SDK (not served): com.vk.dto.common.id members that the superapp browser calls.
package com.vk.dto.common.id

/** Whether the id names a real user (ids start at 1). */
val UserId.isReal: Boolean get() = value > 0
