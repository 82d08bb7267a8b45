/*
 * Handles the bridge request that asks the user to let a community message them, from raw JSON or
 * typed parameters. Both entry points store Params and call checkMessagesAllowed, which asks the
 * API whether messages are already allowed for every requested intent. If so it answers allowed at
 * once; otherwise it loads the group and opens a confirmation screen whose confirm path calls
 * allowMessagesFromGroup and whose dismiss path answers not allowed. Network calls join the view's
 * disposables, and failures come back as bridge errors built from the exception.
 */
package com.vk.superapp.browser.internal.commands

import com.vk.core.extensions.getStringOrNull
import com.vk.core.extensions.parseIntList
import com.vk.core.extensions.parseStringList
import com.vk.superapp.api.dto.app.AppIntent
import com.vk.superapp.api.dto.group.WebGroup
import com.vk.superapp.api.dto.group.WebGroupMessageStatus
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.bridges.superappAuth
import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.browser.internal.bridges.ErrorCreator
import com.vk.superapp.browser.internal.bridges.EventFactory
import com.vk.superapp.js.bridge.Responses
import com.vk.superapp.js.bridge.events.AllowMessagesFromGroup
import com.vk.superapp.js.bridge.events.BaseEvent
import com.vk.superapp.js.bridge.events.EventNames

import org.json.JSONException
import org.json.JSONObject

/**
 * appId is used only in the final allow-messages request; everything else arrives with each call.
 */
internal class VkUiAllowMessagesFromGroupCommand(private val appId: Long) : VkUiBaseCommand() {
    /**
     * Shared by the entry points and the async callbacks: set before any request and read again
     * later for intents and key, so a second execute replaces what a pending flow will use.
     */
    private var params: Params? = null

    /**
     * Params extracted from command
     */
    private data class Params(
        val groupId: Long,
        val intents: List<AppIntent>,
        val key: String?
    )

    override fun execute(data: String?) {
        try {
            // Malformed JSON throws JSONException here and ends in the invalid-params error in the
            // catch block.
            val jsonObject = JSONObject(data)

            // A missing group_id is reported as invalid params before any API call; a present but
            // non-numeric one throws from getLong instead.
            if (!jsonObject.has("group_id")) {
                bridge?.let { bridgeLocal ->
                    bridgeLocal.sendError(
                        EventNames.AllowMessagesFromGroup, AllowMessagesFromGroup.Error(
                            errorData = EventFactory.createInvalidParamsError(
                                eventName = EventNames.AllowMessagesFromGroup,
                                bridge = bridgeLocal
                            )
                        )
                    )
                }
                return
            }

            // Absent intents become an empty list, while absent subscribe_ids reach
            // AppIntent.listOf as null.
            val intents = jsonObject.optJSONArray("intents")?.parseStringList().orEmpty()
            val subscribeIds = jsonObject.optJSONArray("subscribe_ids")?.parseIntList()
            params = Params(
                groupId = jsonObject.getLong("group_id"),
                intents = AppIntent.listOf(intents, subscribeIds),
                key = jsonObject.getStringOrNull("key")
            )

            checkMessagesAllowed(params?.groupId ?: return)
        } catch (e: JSONException) {
            bridge?.let { bridgeLocal ->
                bridgeLocal.sendError(
                    EventNames.AllowMessagesFromGroup, AllowMessagesFromGroup.Error(
                        errorData = EventFactory.createInvalidParamsError(
                            eventName = EventNames.AllowMessagesFromGroup,
                            bridge = bridgeLocal
                        )
                    )
                )
            }
        }
    }

    override fun execute(data: BaseEvent.Parameters) {
        // Callers must pass AllowMessagesFromGroup.Parameters; any other type makes this cast
        // throw ClassCastException.
        data as AllowMessagesFromGroup.Parameters

        params = Params(
            groupId = data.groupId,
            intents = AppIntent.listOf(data.intents.orEmpty(), data.subscribeIds),
            key = data.key
        )

        checkMessagesAllowed(data.groupId)
    }

    private fun checkMessagesAllowed(groupId: Long) {
        val auth = superappAuth.getAuth()
        // Without stored params or a bridge nothing is requested and no response is sent.
        val params = params ?: return

        val bridgeLocal = bridge ?: return
        // Ids below 1, such as 0, get the invalid-params error before any request.
        if (groupId < 1) {
            bridgeLocal.sendError(
                EventNames.AllowMessagesFromGroup,
                AllowMessagesFromGroup.Error(
                    errorData = EventFactory.createInvalidParamsError(
                        eventName = EventNames.AllowMessagesFromGroup,
                        bridge = bridgeLocal
                    )
                )
            )
            return
        }

        // When disposables is null the safe call skips its argument too, so the request is never
        // made.
        disposables?.add(
            superappApi.messages.sendGroupsIsMessagesAllowed(groupId, auth.userId, params.intents).subscribe({ status ->
                if (status.isAllowed && (params.intents - status.intents).isEmpty()) {
                    bridge?.sendResponse(
                        EventNames.AllowMessagesFromGroup,
                        AllowMessagesFromGroup.Response(
                            responseData = AllowMessagesFromGroup.Response.Data(isAllowed = true)
                        )
                    )
                    analytics?.addSettingsBoxEvent("allow_messages_from_group", "allow")
                } else {
                    val createError = object : ErrorCreator {
                        override fun getEventName(): EventNames = EventNames.AllowMessagesFromGroup
                        override fun wrapClientError(clientError: Responses.ClientError): BaseEvent.Error =
                            AllowMessagesFromGroup.Error(errorData = clientError)
                    }
                    // Ask for permission only when the bridge allows work in the background
                    if (bridge?.checkForBackgroundWork(createError) == true) {
                        // When the check returns false this command sends no response of its own.
                        fetchGroupAndRequestPermission(groupId, status)
                    }
                }
            }, { e: Throwable ->
                val b = bridge ?: return@subscribe
                b.sendError(
                    EventNames.AllowMessagesFromGroup,
                    AllowMessagesFromGroup.Error(
                        errorData = EventFactory.createError(
                            eventName = EventNames.AllowMessagesFromGroup,
                            bridge = b,
                            t = e
                        )
                    )
                )
            })
        )
    }

    /**
     * Loads the group for the confirmation screen, which lists only the intents the status lacks,
     * each mapped to false.
     */
    private fun fetchGroupAndRequestPermission(groupId: Long, status: WebGroupMessageStatus) {
        disposables?.add(
            superappApi.group.sendGroupsGetById(groupId).subscribe({ group: WebGroup ->
                params?.let { params ->
                    superappUiRouter.openIntentConfirmationScreen(
                        group,
                        (params.intents - status.intents).associateWith { false },
                        { intents -> allowMessagesFromGroup(group, intents) },
                        {
                            // Dismissal still answers the web app, with isAllowed false.
                            bridge?.sendResponse(
                                EventNames.AllowMessagesFromGroup,
                                AllowMessagesFromGroup.Response(
                                    responseData = AllowMessagesFromGroup.Response.Data(isAllowed = false)
                                )
                            )
                        }
                    )
                    // Logged when the screen opens, apart from the allow event logged after
                    // success.
                    analytics?.addSettingsBoxEvent("allow_messages_from_group", "show")
                }
            }, { e: Throwable ->
                val b = bridge ?: return@subscribe
                b.sendError(
                    EventNames.AllowMessagesFromGroup,
                    AllowMessagesFromGroup.Error(
                        errorData = EventFactory.createError(
                            eventName = EventNames.AllowMessagesFromGroup,
                            bridge = b,
                            t = e
                        )
                    )
                )
            })
        )
    }

    /**
     * Sends the chosen intents with appId and the key from params, which may be null. The Boolean
     * result is ignored, so any successful reply answers isAllowed true and logs allow.
     */
    internal fun allowMessagesFromGroup(group: WebGroup, intents: List<AppIntent>) {
        disposables?.add(
            superappApi.messages.sendGroupsAllowMessages(appId, group.id, intents, params?.key)
                .subscribe({ _: Boolean ->
                    bridge?.sendResponse(
                        EventNames.AllowMessagesFromGroup,
                        AllowMessagesFromGroup.Response(
                            responseData = AllowMessagesFromGroup.Response.Data(isAllowed = true)
                        )
                    )
                    analytics?.addSettingsBoxEvent("allow_messages_from_group", "allow")
                }, { e: Throwable ->
                    val b = bridge ?: return@subscribe
                    b.sendError(
                        EventNames.AllowMessagesFromGroup,
                        AllowMessagesFromGroup.Error(
                            errorData = EventFactory.createError(
                                eventName = EventNames.AllowMessagesFromGroup,
                                bridge = b,
                                t = e
                            )
                        )
                    )
                })
        )
    }
}
