package com.vk.superapp.api.generated.messages

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.base.dto.BaseOkResponseDto
import com.vk.api.generated.messages.dto.MessagesAllowMessagesFromGroupTypeDto
import com.vk.api.generated.messages.dto.MessagesIsMessagesFromGroupAllowedResponseDto
import com.vk.api.generated.messages.dto.MessagesSendIntentDto
import com.vk.api.generated.messages.dto.MessagesSendResponseDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

/**
 * Service for executing messages methods.
 */
interface MessagesService {
  /**
   * Allows sending notifications from a community to a user.
   *
   * @param groupId Community ID.
   * @param userId User ID.
   * @param key Security key.
   * @param appId Application ID.
   * @param intents List of comma-separated text tags for allowed notifications.
   * @param subscribeIds List of identifiers used by the user to subscribe to the community.
   * @param friendId ID of the community admin to be notified by the user when subscribing.
   * @param type Subscription type.
   */
  public fun messagesAllowMessagesFromGroup(
    groupId: UserId,
    userId: UserId? = null,
    key: String? = null,
    appId: Int? = null,
    intents: List<String>? = null,
    subscribeIds: List<Int>? = null,
    friendId: UserId? = null,
    type: MessagesAllowMessagesFromGroupTypeDto? = null,
  ): ApiMethodCall<BaseOkResponseDto> {
    // The response lambda parses the whole JSON body as RootResponseDto and returns only its
    // response field. The TypeToken is needed because the generic argument is erased at runtime,
    // and that is why the cast is marked unchecked.
    val callInstance = InternalApiMethodCall<BaseOkResponseDto>(
      methodName = "messages.allowMessagesFromGroup",
      responseParser = { reader: JsonReader ->
      @Suppress("UNCHECKED_CAST")
      ( GsonHolder.gson.fromJson(reader,
        object : TypeToken<RootResponseDto<BaseOkResponseDto>>() {}.type) as
        RootResponseDto<BaseOkResponseDto>).response as BaseOkResponseDto
    },
    )
    // Only group_id is always sent, with a lower bound of 1. The literal has the same value as
    // MessagesAllowMessagesFromGroupRestrictions.GROUP_ID_MIN.
    callInstance.addParam("group_id", groupId, min = 1L)
    if(userId != null) {
      // The lower bound here is 0, but the isMessagesFromGroupAllowed call uses 1 for the same
      // parameter name.
      callInstance.addParam("user_id", userId, min = MessagesAllowMessagesFromGroupRestrictions.USER_ID_MIN)
    }
    if(key != null) {
      callInstance.addParam("key", key, maxLength = MessagesAllowMessagesFromGroupRestrictions.KEY_MAX_LENGTH)
    }
    if(appId != null) {
      // Lower bound 0, the same value as APP_ID_MIN.
      callInstance.addParam("app_id", appId, min = 0)
    }
    if(intents != null) {
      // The list goes to addParam unchanged. The KDoc describes the result as comma-separated
      // tags.
      callInstance.addParam("intents", intents)
    }
    if(subscribeIds != null) {
      callInstance.addParam("subscribe_ids", subscribeIds)
    }
    if(friendId != null) {
      // Lower bound 1, the same value as FRIEND_ID_MIN. That constant is an Int, while the literal
      // here is a Long.
      callInstance.addParam("friend_id", friendId, min = 1L)
    }
    if(type != null) {
      // The enum is sent as its value field, not as its Kotlin name.
      callInstance.addParam("type", type.value)
    }
    return callInstance
  }

  /**
   * Checks if sending messages from the community to a user is allowed.
   *
   * @param groupId ID of the community.
   * @param userId User ID.
   * @param intents List of text tags (without leading # and spaces) for allowed notifications.
   * @param subscribeIds List of additional subscription identifiers that are allowed to send notifications to the user.
   */
  public fun messagesIsMessagesFromGroupAllowed(
    groupId: UserId,
    userId: UserId,
    intents: List<String>? = null,
    subscribeIds: List<Int>? = null,
  ): ApiMethodCall<MessagesIsMessagesFromGroupAllowedResponseDto> {
    // Same envelope unwrapping as the other calls, only with the allowed-check response type.
    val callInstance = InternalApiMethodCall<MessagesIsMessagesFromGroupAllowedResponseDto>(
      methodName = "messages.isMessagesFromGroupAllowed",
      responseParser = { reader: JsonReader ->
      @Suppress("UNCHECKED_CAST")
      ( GsonHolder.gson.fromJson(reader,
        object : TypeToken<RootResponseDto<MessagesIsMessagesFromGroupAllowedResponseDto>>() {}.type) as
        RootResponseDto<MessagesIsMessagesFromGroupAllowedResponseDto>).response as
        MessagesIsMessagesFromGroupAllowedResponseDto
    },
    )
    // Both IDs are required here and both have a lower bound of 1, matching
    // MessagesIsMessagesFromGroupAllowedRestrictions.
    callInstance.addParam("group_id", groupId, min = 1L)
    callInstance.addParam("user_id", userId, min = MessagesIsMessagesFromGroupAllowedRestrictions.USER_ID_MIN)
    if(intents != null) {
      callInstance.addParam("intents", intents)
    }
    if(subscribeIds != null) {
      callInstance.addParam("subscribe_ids", subscribeIds)
    }
    return callInstance
  }

  /**
   * Sends a message.
   *
   * @param userId User ID (by default — current user).
   * @param randomId Unique identifier to avoid resending the message.
   * @param peerId Destination ID. "For user: ''user_id'', For chat: '2000000000' + ''chat_id'', For community: '-''community_id''".
   * @param peerIds List of Destination IDs. "For user: user_id, For chat: '2000000000' + chat_id, For community: '-community_id'".
   * @param domain User's short address.
   * @param chatId ID of the conversation the message will relate to. To return a list of current conversations, use the messages.getConversations method.
   * @param message (Required if attachments is not set) Text of the message.
   * @param authorId ID of the message author.
   * @param title Message title.
   * @param type Type of the message: messages — default.
   * @param lat Geographical latitude of a check-in, in degrees (from -90 to 90).
   * @param longitude Geographical longitude of a check-in, in degrees (from -180 to 180).
   * @param attachment (Required if message is not set) List of objects attached to the message, separated by commas, in the format "<type><owner_id>_<media_id>": type of media attachment (photo, video, audio, doc), identifier of a user or community that owns the attachment, and media attachment ID. Also, you can specify a link to an external page.
   * @param replyTo ID of the message being replied to.
   * @param forwardMessages IDs of forwarded messages, separated with a comma. Listed messages of the sender will be shown in the message body at the recipient's.
   * @param groupForwardMessages Group ids of forwarded messages.
   * @param forward JSON-encoded object of forwarded message parameters. Used for sending wall replies and comments.
   * @param stickerId Sticker id.
   * @param payload New-format data sent with the message to a bot
   * @param externalUserId External identifier that can be used in Bots Long Poll and Bots API
   * @param contentSource Value local to the worker of the loudspeaker, not saved
   * @param refSource Object that describes a set of transition parameters
   * @param dontParseLinks \"1\" — do not create links for message
   * @param disableMentions \"1\" — do not create mentions for all user in chat
   * @param intent Message intent - promo
   * @param subscribeId Identifier added to subscriptions in Notifications Manager when user subscribes and allowed to send notifications for this user via messages.sendToUserBySubscribeId
   * @param expireTtl Message time to live. 0 - infinitive
   * @param silent \"1\" — send the message without smth, like sound at the client side, etc
   * @param trackCode track_code for statistics calculation
   * @param widgetId Widget Web ID (\"kf1_widget112111\"), content_source will be equal \"widget\" when this field defined
   * @param fromAppId App ID
   */
  public fun messagesSend(
    userId: UserId? = null,
    randomId: Int? = null,
    peerId: UserId? = null,
    peerIds: List<UserId>? = null,
    domain: String? = null,
    chatId: Int? = null,
    message: String? = null,
    authorId: String? = null,
    title: String? = null,
    type: Int? = null,
    lat: Float? = null,
    longitude: Float? = null,
    attachment: String? = null,
    replyTo: Int? = null,
    forwardMessages: List<Int>? = null,
    groupForwardMessages: List<String>? = null,
    forward: String? = null,
    stickerId: Int? = null,
    stickerReferrer: String? = null,
    serviceMessage: Boolean? = null,
    groupId: UserId? = null,
    keyboard: String? = null,
    template: String? = null,
    payload: String? = null,
    externalUserId: UserId? = null,
    contentSource: String? = null,
    refSource: String? = null,
    ref: String? = null,
    entrypoint: String? = null,
    marusyaSkill: String? = null,
    marusyaIntent: String? = null,
    dontParseLinks: Boolean? = null,
    disableMentions: Boolean? = null,
    intent: MessagesSendIntentDto? = null,
    subscribeId: Int? = null,
    expireTtl: Int? = null,
    silent: Boolean? = null,
    trackCode: String? = null,
    widgetId: String? = null,
    fromAppId: Int? = null,
    removePhotoLink: Boolean? = null,
  ): ApiMethodCall<MessagesSendResponseDto> {
    // Every argument defaults to null and is sent only when set. Nothing here enforces that
    // message or attachment is present; the server decides.
    val callInstance = InternalApiMethodCall<MessagesSendResponseDto>(
      methodName = "messages.send",
      responseParser = { reader: JsonReader ->
      @Suppress("UNCHECKED_CAST")
      ( GsonHolder.gson.fromJson(reader,
        object : TypeToken<RootResponseDto<MessagesSendResponseDto>>() {}.type) as
        RootResponseDto<MessagesSendResponseDto>).response as MessagesSendResponseDto
    },
    )
    if(userId != null) {
      callInstance.addParam("user_id", userId)
    }
    if(randomId != null) {
      callInstance.addParam("random_id", randomId)
    }
    if(peerId != null) {
      callInstance.addParam("peer_id", peerId)
    }
    if(peerIds != null) {
      callInstance.addParam("peer_ids", peerIds)
    }
    if(domain != null) {
      callInstance.addParam("domain", domain)
    }
    if(chatId != null) {
      // The bounds are passed by position as min 0 and max CHAT_ID_MAX; the Long constant is
      // narrowed with toInt(), which is exact because 100000000 fits in an Int.
      callInstance.addParam("chat_id", chatId, 0, MessagesSendRestrictions.CHAT_ID_MAX.toInt())
    }
    if(message != null) {
      // Messages longer than 9000 characters are rejected by addParam's length check.
      callInstance.addParam("message", message, maxLength = MessagesSendRestrictions.MESSAGE_MAX_LENGTH)
    }
    if(authorId != null) {
      callInstance.addParam("author_id", authorId)
    }
    if(title != null) {
      callInstance.addParam("title", title)
    }
    if(type != null) {
      callInstance.addParam("type", type)
    }
    if(lat != null) {
      callInstance.addParam("lat", lat)
    }
    if(longitude != null) {
      // The Kotlin name is longitude but the wire name is "long", since "long" would read poorly
      // as a parameter name.
      callInstance.addParam("long", longitude)
    }
    if(attachment != null) {
      // The attachment string shares the 9000-character limit with message.
      callInstance.addParam("attachment", attachment, maxLength = MessagesSendRestrictions.ATTACHMENT_MAX_LENGTH)
    }
    if(replyTo != null) {
      callInstance.addParam("reply_to", replyTo)
    }
    if(forwardMessages != null) {
      callInstance.addParam("forward_messages", forwardMessages)
    }
    if(groupForwardMessages != null) {
      callInstance.addParam("group_forward_messages", groupForwardMessages)
    }
    if(forward != null) {
      callInstance.addParam("forward", forward)
    }
    if(stickerId != null) {
      // Lower bound 0, the same value as STICKER_ID_MIN.
      callInstance.addParam("sticker_id", stickerId, min = 0)
    }
    if(stickerReferrer != null) {
      callInstance.addParam("sticker_referrer", stickerReferrer)
    }
    if(serviceMessage != null) {
      callInstance.addParam("service_message", serviceMessage)
    }
    if(groupId != null) {
      // Lower bound 0, unlike the group methods above, which require at least 1.
      callInstance.addParam("group_id", groupId, min = 0L)
    }
    if(keyboard != null) {
      callInstance.addParam("keyboard", keyboard)
    }
    if(template != null) {
      callInstance.addParam("template", template)
    }
    if(payload != null) {
      // The payload is capped at 1000 characters.
      callInstance.addParam("payload", payload, maxLength = MessagesSendRestrictions.PAYLOAD_MAX_LENGTH)
    }
    if(externalUserId != null) {
      callInstance.addParam("external_user_id", externalUserId)
    }
    if(contentSource != null) {
      callInstance.addParam("content_source", contentSource)
    }
    if(refSource != null) {
      // ref_source, ref, entrypoint and both marusya fields are each capped at 100 characters.
      callInstance.addParam("ref_source", refSource, maxLength = MessagesSendRestrictions.REF_SOURCE_MAX_LENGTH)
    }
    if(ref != null) {
      callInstance.addParam("ref", ref, maxLength = MessagesSendRestrictions.REF_MAX_LENGTH)
    }
    if(entrypoint != null) {
      callInstance.addParam("entrypoint", entrypoint, maxLength = MessagesSendRestrictions.ENTRYPOINT_MAX_LENGTH)
    }
    if(marusyaSkill != null) {
      callInstance.addParam("marusya_skill", marusyaSkill, maxLength = MessagesSendRestrictions.MARUSYA_SKILL_MAX_LENGTH)
    }
    if(marusyaIntent != null) {
      callInstance.addParam("marusya_intent", marusyaIntent,
          maxLength = MessagesSendRestrictions.MARUSYA_INTENT_MAX_LENGTH)
    }
    if(dontParseLinks != null) {
      callInstance.addParam("dont_parse_links", dontParseLinks)
    }
    if(disableMentions != null) {
      callInstance.addParam("disable_mentions", disableMentions)
    }
    if(intent != null) {
      // The enum is serialized through its value field.
      callInstance.addParam("intent", intent.value)
    }
    if(subscribeId != null) {
      // Accepted range is 0..100. SUBSCRIBE_ID_MAX is a Long, so it is narrowed to match the Int
      // overload of addParam.
      callInstance.addParam("subscribe_id", subscribeId, 0, MessagesSendRestrictions.SUBSCRIBE_ID_MAX.toInt())
    }
    if(expireTtl != null) {
      // Accepted range is 0..86400 seconds, so 86400 is a full day; the KDoc gives 0 as no expiry.
      callInstance.addParam("expire_ttl", expireTtl, 0, MessagesSendRestrictions.EXPIRE_TTL_MAX.toInt())
    }
    if(silent != null) {
      callInstance.addParam("silent", silent)
    }
    if(trackCode != null) {
      callInstance.addParam("track_code", trackCode)
    }
    if(widgetId != null) {
      callInstance.addParam("widget_id", widgetId)
    }
    if(fromAppId != null) {
      callInstance.addParam("from_app_id", fromAppId)
    }
    if(removePhotoLink != null) {
      callInstance.addParam("remove_photo_link", removePhotoLink)
    }
    return callInstance
  }

  /**
   * Client-side bounds for messages.send. Only the MAX_LENGTH values and CHAT_ID_MAX,
   * SUBSCRIBE_ID_MAX and EXPIRE_TTL_MAX are passed to addParam; the MIN values here are repeated
   * as literals at the call sites.
   */
  public object MessagesSendRestrictions {
    public const val MESSAGE_MAX_LENGTH: Int = 9000

    public const val ATTACHMENT_MAX_LENGTH: Int = 9000

    public const val GROUP_ID_MIN: Long = 0L

    public const val PAYLOAD_MAX_LENGTH: Int = 1000

    public const val REF_SOURCE_MAX_LENGTH: Int = 100

    public const val REF_MAX_LENGTH: Int = 100

    public const val ENTRYPOINT_MAX_LENGTH: Int = 100

    public const val MARUSYA_SKILL_MAX_LENGTH: Int = 100

    public const val MARUSYA_INTENT_MAX_LENGTH: Int = 100

    public const val CHAT_ID_MIN: Long = 0L

    public const val CHAT_ID_MAX: Long = 100000000L

    public const val STICKER_ID_MIN: Long = 0L

    public const val SUBSCRIBE_ID_MIN: Long = 0L

    public const val SUBSCRIBE_ID_MAX: Long = 100L

    public const val EXPIRE_TTL_MIN: Long = 0L

    public const val EXPIRE_TTL_MAX: Long = 86400L
  }

  /**
   * Both IDs must be at least 1.
   */
  public object MessagesIsMessagesFromGroupAllowedRestrictions {
    public const val GROUP_ID_MIN: Long = 1L

    public const val USER_ID_MIN: Long = 1L
  }

  /**
   * USER_ID_MIN here is 0, while the allowed-check object uses 1. Each method reads its own
   * object.
   */
  public object MessagesAllowMessagesFromGroupRestrictions {
    public const val APP_ID_MIN: Long = 0L

    public const val USER_ID_MIN: Long = 0L

    public const val GROUP_ID_MIN: Long = 1L

    public const val KEY_MAX_LENGTH: Int = 256

    public const val FRIEND_ID_MIN: Int = 1
  }
}
