// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.articles.dto): called members only.
package com.vk.api.generated.articles.dto

class ArticlesGetByLinkExtendedResponseDto

class ArticlesGetByLinkResponseDto
