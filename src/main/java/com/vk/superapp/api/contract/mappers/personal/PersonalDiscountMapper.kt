/*
 * Converts an order's personal-discount DTO into the app model, reusing PersonalBannerMapper for
 * the nested banner and UsersMapper for the user.
 */
package com.vk.superapp.api.contract.mappers.personal

import com.vk.api.generated.orders.dto.OrdersPersonalDiscountDto
import com.vk.superapp.api.contract.mappers.ImageMapper
import com.vk.superapp.api.contract.mappers.UsersMapper
import com.vk.superapp.api.dto.personal.PersonalDiscount

internal class PersonalDiscountMapper {
    /**
     * A missing banner or user stays null, the discount type is reduced to its raw value, and a
     * missing end time becomes 0.
     */
    fun map(dto: OrdersPersonalDiscountDto) = PersonalDiscount(
        discountId = dto.discountId,
        discountType = dto.discountType?.value,
        title = dto.title,
        banner = dto.banner?.let { PersonalBannerMapper().map(it) },
        endTime = dto.endTime ?: 0,
        user = dto.user?.let { UsersMapper(ImageMapper()).map(dto = it) },
    )
}
