// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.messages.dto): called members only.
package com.vk.api.generated.messages.dto

class MessagesSendResponseDto

enum class MessagesSendIntentDto(val value: String)

class MessagesIsMessagesFromGroupAllowedResponseDto

enum class MessagesAllowMessagesFromGroupTypeDto(val value: String)
