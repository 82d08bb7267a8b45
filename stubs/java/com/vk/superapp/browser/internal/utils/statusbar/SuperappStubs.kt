// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.browser.internal.utils.statusbar): called members only.
package com.vk.superapp.browser.internal.utils.statusbar

/** Colours the status and navigation bars of the mini app screen. */
class StatusNavBarController
