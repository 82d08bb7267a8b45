/*
 * Adapts an ActionController to the discount sheet's provider interface, so the sheet loads its
 * PersonalDiscount through the controller's Single without depending on the controller itself.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.dto.personal.PersonalDiscount
import com.vk.superapp.browser.internal.ui.shortcats.ActionController
import com.vk.superapp.browser.ui.discount.PersonalDiscountModalBottomSheet
import io.reactivex.rxjava3.core.Single

internal class ControllerPersonalDiscountProvider(private val controller: ActionController) : PersonalDiscountModalBottomSheet.PersonalDiscountProvider {
    override fun getPersonalDiscount(): Single<PersonalDiscount> {
        return controller.getPersonalDiscount()
    }
}
