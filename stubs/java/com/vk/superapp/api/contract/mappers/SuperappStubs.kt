// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.contract.mappers): called members only.
package com.vk.superapp.api.contract.mappers

import com.vk.api.generated.base.dto.BaseImageDto
import com.vk.api.generated.users.dto.UsersUserFullDto
import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.api.dto.app.WebImageSize
import com.vk.superapp.api.dto.user.WebUserShortInfo

class ImageMapper {
    fun map(images: List<BaseImageDto>): WebImage = WebImage(images.map { WebImageSize(it.url, it.width, it.height) })
}

class UsersMapper(private val imageMapper: ImageMapper) {
    fun map(dto: UsersUserFullDto): WebUserShortInfo = WebUserShortInfo(
        id = dto.id,
        firstName = dto.firstName.orEmpty(),
        lastName = dto.lastName.orEmpty(),
        photo = listOfNotNull(
            dto.photo100?.let { BaseImageDto(it, 100, 100) },
            dto.photo200?.let { BaseImageDto(it, 200, 200) },
        ).takeIf { it.isNotEmpty() }?.let(imageMapper::map),
    )
}
