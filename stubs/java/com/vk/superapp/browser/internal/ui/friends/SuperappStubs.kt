// Stand-in for VK's SDK (not served): com.vk.superapp.browser.internal.ui.friends, called members only.
package com.vk.superapp.browser.internal.ui.friends

/** One row of the friends picker list. */
abstract class Item
