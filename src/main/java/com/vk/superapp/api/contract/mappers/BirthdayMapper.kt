/*
 * Converts the generated birthday response into SuperAppBirthdayResponse. Text fields are copied
 * directly, while images go through ImageMapper and the mini app through CommonMapper. The image,
 * app, button and coupons stay null when absent.
 */
package com.vk.superapp.api.contract.mappers

import com.vk.api.generated.superApp.dto.SuperAppGetBirthdayResponseDto
import com.vk.superapp.api.dto.birthday.SuperAppBirthdayButton
import com.vk.superapp.api.dto.birthday.SuperAppBirthdayItem
import com.vk.superapp.api.dto.birthday.SuperAppBirthdayResponse
import com.vk.superapp.api.dto.widgets.actions.WebActionVkInternal

/**
 * Both collaborators have default instances, so the mapper can be built without arguments.
 */
class BirthdayMapper(
    private val commonMapper: CommonMapper = CommonMapper(),
    private val imageMapper: ImageMapper = ImageMapper(),
) {

    fun map(generated: SuperAppGetBirthdayResponseDto): SuperAppBirthdayResponse {
        return SuperAppBirthdayResponse(
            title = generated.title,
            image = generated.image?.let { imageMapper.map(it) },
            subtitle = generated.subtitle,
            bgAnimationUrl = generated.backgroungLottieUrl,
            application = generated.miniapp?.let { commonMapper.mapToWebApiApplication(it) },
            btn = generated.button?.let {
                // Only the button title comes from the server. The action is always a fixed
                // internal ShareMe action with empty text.
                SuperAppBirthdayButton(
                    title = it.title?.value,
                    action = WebActionVkInternal(WebActionVkInternal.Payload.ShareMe(text = ""), privacy = null, payloadRaw = null, payloadJsonOn = "")
                )
            },
            coupons = generated.coupons?.map {
                SuperAppBirthdayItem(
                    id = it.id,
                    title = it.text,
                    subtitle = it.subtitle,
                    appId = it.appId?.toLong(),
                    icon = it.image?.let { image -> imageMapper.map(image) }
                )
            }
        )
    }

}
