/*
 * Declares the client calls for the marusia.* API methods, each as a default interface method that
 * builds a new InternalApiMethodCall from a method name and a parser lambda. The parser reads the
 * raw reply as RootResponseDto<T> through the shared GsonHolder.gson and yields only its response
 * field. Arguments are attached with addParam inside apply, so the call is configured before it
 * reaches the caller. Nullable optional arguments are added only when non-null, and no state is
 * kept between calls.
 */
package com.vk.superapp.api.generated.marusia

import com.google.gson.reflect.TypeToken
import com.vk.api.generated.marusia.dto.MarusiaGetBackendCommandsResponseDto
import com.vk.api.generated.marusia.dto.MarusiaGetCapabilitiesResponseDto
import com.vk.api.generated.marusia.dto.MarusiaGetCapabilitiesTtsTypeDto
import com.vk.api.generated.marusia.dto.MarusiaGetOnboardingResponseDto
import com.vk.api.generated.marusia.dto.MarusiaGetSuggestsResponseDto
import com.vk.api.generated.marusia.dto.MarusiaPlaylistDto
import com.vk.api.generated.marusia.dto.MarusiaProcessCommandsResponseDto
import com.vk.api.generated.marusia.dto.MarusiaServerTypeDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

/**
 * Every member has a body, so an implementation can be an empty object, as the MarusiaService()
 * factory below is.
 */
public interface MarusiaService {
    public fun marusiaGetBackendCommands(): ApiMethodCall<MarusiaGetBackendCommandsResponseDto> =
            InternalApiMethodCall<MarusiaGetBackendCommandsResponseDto>("marusia.getBackendCommands",
            {
            // getParameterized builds RootResponseDto<MarusiaGetBackendCommandsResponseDto> as a
            // runtime Type; a plain class literal would lose the type argument to erasure, and
            // Gson could not build the inner DTO.
            val type = TypeToken.getParameterized(com.vk.superapp.api.generated.RootResponseDto::class.java, MarusiaGetBackendCommandsResponseDto::class.java).type
            (GsonHolder.gson.fromJson<RootResponseDto<MarusiaGetBackendCommandsResponseDto>>(it, type)).response
        
            })

    /**
     * @param ttsType - "tts_type"
     */
    public fun marusiaGetCapabilities(ttsType: MarusiaGetCapabilitiesTtsTypeDto? = null):
            ApiMethodCall<MarusiaGetCapabilitiesResponseDto> =
            InternalApiMethodCall<MarusiaGetCapabilitiesResponseDto>("marusia.getCapabilities", {
            // The lambda's last expression, the envelope's response field, is what the call yields
            // once the reply is parsed.
            val type = TypeToken.getParameterized(com.vk.superapp.api.generated.RootResponseDto::class.java, MarusiaGetCapabilitiesResponseDto::class.java).type
            (GsonHolder.gson.fromJson<RootResponseDto<MarusiaGetCapabilitiesResponseDto>>(it, type)).response
        }).apply {
            // A null ttsType adds no tts_type parameter at all; otherwise the enum's value
            // property, not its name, is sent.
            ttsType?.let { addParam("tts_type", it.value) }
        }

    /**
     * No parameters are added here, so the call carries only its method name and parser.
     */
    public fun marusiaGetOnboarding(): ApiMethodCall<MarusiaGetOnboardingResponseDto> =
            InternalApiMethodCall<MarusiaGetOnboardingResponseDto>("marusia.getOnboarding",
            {
            val type = TypeToken.getParameterized(com.vk.superapp.api.generated.RootResponseDto::class.java, MarusiaGetOnboardingResponseDto::class.java).type
            (GsonHolder.gson.fromJson<RootResponseDto<MarusiaGetOnboardingResponseDto>>(it, type)).response
        
            })

    /**
     * @param playlistId - "playlist_id"
     */
    public fun marusiaGetPlaylistById(playlistId: String): ApiMethodCall<MarusiaPlaylistDto> =
            InternalApiMethodCall<MarusiaPlaylistDto>("marusia.getPlaylistById", {
            val type = TypeToken.getParameterized(com.vk.superapp.api.generated.RootResponseDto::class.java, MarusiaPlaylistDto::class.java).type
            (GsonHolder.gson.fromJson<RootResponseDto<MarusiaPlaylistDto>>(it, type)).response
        }).apply {
            // playlistId is non-nullable, so playlist_id is added unconditionally, and the parsed
            // result is the MarusiaPlaylistDto itself.
            addParam("playlist_id", playlistId)
        }

    /**
     * The server type comes back as a MarusiaServerTypeDto taken from the envelope; nothing is
     * added to the request.
     */
    public fun marusiaGetServerType(): ApiMethodCall<MarusiaServerTypeDto> =
            InternalApiMethodCall<MarusiaServerTypeDto>("marusia.getServerType", {
            val type = TypeToken.getParameterized(com.vk.superapp.api.generated.RootResponseDto::class.java, MarusiaServerTypeDto::class.java).type
            (GsonHolder.gson.fromJson<RootResponseDto<MarusiaServerTypeDto>>(it, type)).response
        
            })

    /**
     * @param hasUnreadMessages - "has_unread_messages"
     */
    public fun marusiaGetSuggests(hasUnreadMessages: Boolean? = null):
            ApiMethodCall<MarusiaGetSuggestsResponseDto> =
            InternalApiMethodCall<MarusiaGetSuggestsResponseDto>("marusia.getSuggests", {
            val type = TypeToken.getParameterized(com.vk.superapp.api.generated.RootResponseDto::class.java, MarusiaGetSuggestsResponseDto::class.java).type
            (GsonHolder.gson.fromJson<RootResponseDto<MarusiaGetSuggestsResponseDto>>(it, type)).response
        }).apply {
            // The Boolean is passed to addParam as is, without converting it to a string here;
            // null skips has_unread_messages.
            hasUnreadMessages?.let { addParam("has_unread_messages", it) }
        }

    /**
     * @param phraseId - "phrase_id"
     * @param commandIds - "command_ids"
     */
    public fun marusiaProcessCommands(phraseId: String, commandIds: String):
            ApiMethodCall<MarusiaProcessCommandsResponseDto> =
            InternalApiMethodCall<MarusiaProcessCommandsResponseDto>("marusia.processCommands", {
            // Same envelope parsing, with MarusiaProcessCommandsResponseDto as the type argument.
            val type = TypeToken.getParameterized(com.vk.superapp.api.generated.RootResponseDto::class.java, MarusiaProcessCommandsResponseDto::class.java).type
            (GsonHolder.gson.fromJson<RootResponseDto<MarusiaProcessCommandsResponseDto>>(it, type)).response
        }).apply {
            // Both arguments are required and always added, phrase_id first and then command_ids.
            addParam("phrase_id", phraseId)
            // commandIds arrives as one String and is forwarded unchanged, without splitting or
            // joining.
            addParam("command_ids", commandIds)
        }
}
