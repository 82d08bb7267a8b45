/*
 * Builds an important checkout event whose screen is always VK_PAY_CHECKOUT.
 */
package com.vk.stat.sak.model.builders

import com.vk.stat.sak.scheme.SchemeStatSak

internal class VkPayCheckoutEventBuilder(
    info: SchemeStatSak.TypeVkPayCheckoutItem,
) : SakEventBuilder(true) {

    init {
        action(SchemeStatSak.EventScreen.VK_PAY_CHECKOUT, SchemeStatSak.TypeAction.create(info))
    }
}
