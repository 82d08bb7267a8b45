// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.messages.dto): called members only.
package com.vk.api.generated.messages.dto

import com.google.gson.annotations.SerializedName

/** messages.send: the id of the message sent. */
class MessagesSendResponseDto(
    @SerializedName("message_id")
    val messageId: Int = 0,
)

/**
 * This stub declares no constants, so Gson reads every value as null.
 */
enum class MessagesSendIntentDto(val value: String)

/** messages.isMessagesFromGroupAllowed: whether the group may write to the user. */
class MessagesIsMessagesFromGroupAllowedResponseDto(
    @SerializedName("is_allowed")
    val isAllowed: Int = 0,
    @SerializedName("intents")
    val intents: List<String>? = null,
    @SerializedName("subscribe_ids")
    val subscribeIds: List<Int>? = null,
)

/**
 * This stub declares no constants, unlike the SDK's enum.
 */
enum class MessagesAllowMessagesFromGroupTypeDto(val value: String)
