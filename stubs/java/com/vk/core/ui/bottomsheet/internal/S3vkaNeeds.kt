// Stand-in for VK SDK classes not in the tree (package com.vk.core.ui.bottomsheet.internal): called members only (auth screens part).
package com.vk.core.ui.bottomsheet.internal

/** How far a full-screen bottom sheet opens. */
interface SnapStrategy

/** Opens the sheet as far as its content needs. */
class DynamicContentSnapStrategy : SnapStrategy
