/*
 * Builds request objects for ten statEvents API methods and parses their replies. Each public
 * builder creates an InternalApiMethodCall with the method name and a bound reference to a private
 * parser. It then encodes the events list to a JSON string through the shared GsonHolder Gson
 * instance, adds a signature when one is given, and returns the call without running it. Each
 * parser reads the RootResponseDto wrapper from the reader and returns its response field as
 * StatEventsBaseResponseDto. No state is kept between calls, so the builders can be called in any
 * order and any number of times.
 */
package com.vk.superapp.api.generated.statEvents

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.vk.api.generated.statEvents.dto.StatEventsBaseResponseDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

/**
 * Every member has a default body, so an implementing object needs to override nothing; the
 * StatEventsService() factory function relies on this.
 */
public interface StatEventsService {
  /**
   * Only builds and returns the call object; sig defaults to null, which leaves the request
   * carrying just the events parameter.
   */
  public fun statEventsAdd(events: List<JsonObject>, sig: String? = null):
      ApiMethodCall<StatEventsBaseResponseDto> {
    // The parser is passed as a reference bound to this instance, because the parsers are private
    // interface members that can be reached only from inside the interface.
    val internalApiMethodCall =
        InternalApiMethodCall<StatEventsBaseResponseDto>("statEvents.add",
            this::parseStatEventsAddResponse)
    // Gson writes the list as one JSON array string, so two events become "[{...},{...}]" and an
    // empty list becomes "[]". The events value is therefore always present, even when there is
    // nothing to report.
    internalApiMethodCall.addParam("events", GsonHolder.gson.toJson(events))
    // A null sig is skipped rather than sent, so callers without a signature simply leave the
    // parameter out.
    if (sig != null) {
      internalApiMethodCall.addParam("sig", sig)
    }
    return internalApiMethodCall
  }

  /**
   * Like statEventsAdd but with no sig parameter at all; only the method name and the parser
   * reference differ, and the events encoding is the same.
   */
  public fun statEventsAddAnonymously(events: List<JsonObject>):
      ApiMethodCall<StatEventsBaseResponseDto> {
    val internalApiMethodCall =
        InternalApiMethodCall<StatEventsBaseResponseDto>("statEvents.addAnonymously",
            this::parseStatEventsAddAnonymouslyResponse)
    internalApiMethodCall.addParam("events", GsonHolder.gson.toJson(events))
    return internalApiMethodCall
  }

  /**
   * No sig is accepted here either, unlike the four signed builders statEventsAdd,
   * statEventsAddSAKMobile, statEventsAddSAKWeb and statEventsAddVKID.
   */
  public fun statEventsAddClipsApp(events: List<JsonObject>):
      ApiMethodCall<StatEventsBaseResponseDto> {
    val internalApiMethodCall =
        InternalApiMethodCall<StatEventsBaseResponseDto>("statEvents.addClipsApp",
            this::parseStatEventsAddClipsAppResponse)
    internalApiMethodCall.addParam("events", GsonHolder.gson.toJson(events))
    return internalApiMethodCall
  }

  public fun statEventsAddClipsAppAnonymously(events: List<JsonObject>):
      ApiMethodCall<StatEventsBaseResponseDto> {
    val internalApiMethodCall =
        InternalApiMethodCall<StatEventsBaseResponseDto>("statEvents.addClipsAppAnonymously",
            this::parseStatEventsAddClipsAppAnonymouslyResponse)
    internalApiMethodCall.addParam("events", GsonHolder.gson.toJson(events))
    return internalApiMethodCall
  }

  public fun statEventsAddSAKMobile(events: List<JsonObject>, sig: String? = null):
      ApiMethodCall<StatEventsBaseResponseDto> {
    val internalApiMethodCall =
        InternalApiMethodCall<StatEventsBaseResponseDto>("statEvents.addSAKMobile",
            this::parseStatEventsAddSAKMobileResponse)
    internalApiMethodCall.addParam("events", GsonHolder.gson.toJson(events))
    if (sig != null) {
      internalApiMethodCall.addParam("sig", sig)
    }
    return internalApiMethodCall
  }

  public fun statEventsAddSAKMobileAnonymously(events: List<JsonObject>):
      ApiMethodCall<StatEventsBaseResponseDto> {
    val internalApiMethodCall =
        InternalApiMethodCall<StatEventsBaseResponseDto>("statEvents.addSAKMobileAnonymously",
            this::parseStatEventsAddSAKMobileAnonymouslyResponse)
    internalApiMethodCall.addParam("events", GsonHolder.gson.toJson(events))
    return internalApiMethodCall
  }

  public fun statEventsAddSAKWeb(events: List<JsonObject>, sig: String? = null):
      ApiMethodCall<StatEventsBaseResponseDto> {
    val internalApiMethodCall =
        InternalApiMethodCall<StatEventsBaseResponseDto>("statEvents.addSAKWeb",
            this::parseStatEventsAddSAKWebResponse)
    internalApiMethodCall.addParam("events", GsonHolder.gson.toJson(events))
    if (sig != null) {
      internalApiMethodCall.addParam("sig", sig)
    }
    return internalApiMethodCall
  }

  public fun statEventsAddSAKWebAnonymously(events: List<JsonObject>):
      ApiMethodCall<StatEventsBaseResponseDto> {
    val internalApiMethodCall =
        InternalApiMethodCall<StatEventsBaseResponseDto>("statEvents.addSAKWebAnonymously",
            this::parseStatEventsAddSAKWebAnonymouslyResponse)
    internalApiMethodCall.addParam("events", GsonHolder.gson.toJson(events))
    return internalApiMethodCall
  }

  /**
   * Each builder's method-name string and parser reference are paired by hand, so a copied builder
   * must change both.
   */
  public fun statEventsAddVKID(events: List<JsonObject>, sig: String? = null):
      ApiMethodCall<StatEventsBaseResponseDto> {
    val internalApiMethodCall =
        InternalApiMethodCall<StatEventsBaseResponseDto>("statEvents.addVKID",
            this::parseStatEventsAddVKIDResponse)
    internalApiMethodCall.addParam("events", GsonHolder.gson.toJson(events))
    if (sig != null) {
      internalApiMethodCall.addParam("sig", sig)
    }
    return internalApiMethodCall
  }

  public fun statEventsAddVKIDAnonymously(events: List<JsonObject>):
      ApiMethodCall<StatEventsBaseResponseDto> {
    val internalApiMethodCall =
        InternalApiMethodCall<StatEventsBaseResponseDto>("statEvents.addVKIDAnonymously",
            this::parseStatEventsAddVKIDAnonymouslyResponse)
    internalApiMethodCall.addParam("events", GsonHolder.gson.toJson(events))
    return internalApiMethodCall
  }

  /**
   * Because of type erasure, Gson cannot see generic arguments, so TypeToken.getParameterized
   * rebuilds RootResponseDto<StatEventsBaseResponseDto> at runtime. Without it, the inner response
   * would not be built as a StatEventsBaseResponseDto. The response field is then unwrapped and
   * cast.
   */
  private fun parseStatEventsAddResponse(it: JsonReader): StatEventsBaseResponseDto =
      GsonHolder.gson.fromJson<RootResponseDto<StatEventsBaseResponseDto>>(it,
          TypeToken.getParameterized(RootResponseDto::class.java,
          StatEventsBaseResponseDto::class.java).type).response as
          StatEventsBaseResponseDto

  /**
   * Same body as parseStatEventsAddResponse; all ten parsers read the same wrapper and return the
   * same DTO type, so every method's reply is parsed as one shape.
   */
  private fun parseStatEventsAddAnonymouslyResponse(it: JsonReader): StatEventsBaseResponseDto =
      GsonHolder.gson.fromJson<RootResponseDto<StatEventsBaseResponseDto>>(it,
          TypeToken.getParameterized(RootResponseDto::class.java,
          StatEventsBaseResponseDto::class.java).type).response as
          StatEventsBaseResponseDto

  private fun parseStatEventsAddClipsAppResponse(it: JsonReader): StatEventsBaseResponseDto =
      GsonHolder.gson.fromJson<RootResponseDto<StatEventsBaseResponseDto>>(it,
          TypeToken.getParameterized(RootResponseDto::class.java,
          StatEventsBaseResponseDto::class.java).type).response as
          StatEventsBaseResponseDto

  private
      fun parseStatEventsAddClipsAppAnonymouslyResponse(it: JsonReader): StatEventsBaseResponseDto
      =
      GsonHolder.gson.fromJson<RootResponseDto<StatEventsBaseResponseDto>>(it,
          TypeToken.getParameterized(RootResponseDto::class.java,
          StatEventsBaseResponseDto::class.java).type).response as
          StatEventsBaseResponseDto

  private fun parseStatEventsAddSAKMobileResponse(it: JsonReader): StatEventsBaseResponseDto =
      GsonHolder.gson.fromJson<RootResponseDto<StatEventsBaseResponseDto>>(it,
          TypeToken.getParameterized(RootResponseDto::class.java,
          StatEventsBaseResponseDto::class.java).type).response as
          StatEventsBaseResponseDto

  /**
   * fromJson reads the wrapper object from the given reader, and only its response member is
   * handed back to the caller.
   */
  private
      fun parseStatEventsAddSAKMobileAnonymouslyResponse(it: JsonReader): StatEventsBaseResponseDto
      =
      GsonHolder.gson.fromJson<RootResponseDto<StatEventsBaseResponseDto>>(it,
          TypeToken.getParameterized(RootResponseDto::class.java,
          StatEventsBaseResponseDto::class.java).type).response as
          StatEventsBaseResponseDto

  private fun parseStatEventsAddSAKWebResponse(it: JsonReader): StatEventsBaseResponseDto =
      GsonHolder.gson.fromJson<RootResponseDto<StatEventsBaseResponseDto>>(it,
          TypeToken.getParameterized(RootResponseDto::class.java,
          StatEventsBaseResponseDto::class.java).type).response as
          StatEventsBaseResponseDto

  private
      fun parseStatEventsAddSAKWebAnonymouslyResponse(it: JsonReader): StatEventsBaseResponseDto =
      GsonHolder.gson.fromJson<RootResponseDto<StatEventsBaseResponseDto>>(it,
          TypeToken.getParameterized(RootResponseDto::class.java,
          StatEventsBaseResponseDto::class.java).type).response as
          StatEventsBaseResponseDto

  private fun parseStatEventsAddVKIDResponse(it: JsonReader): StatEventsBaseResponseDto =
      GsonHolder.gson.fromJson<RootResponseDto<StatEventsBaseResponseDto>>(it,
          TypeToken.getParameterized(RootResponseDto::class.java,
          StatEventsBaseResponseDto::class.java).type).response as
          StatEventsBaseResponseDto

  /**
   * Last of the ten parsers; like the others, it does not catch what Gson throws on malformed
   * JSON, so any such exception passes up from the parser.
   */
  private
      fun parseStatEventsAddVKIDAnonymouslyResponse(it: JsonReader): StatEventsBaseResponseDto =
      GsonHolder.gson.fromJson<RootResponseDto<StatEventsBaseResponseDto>>(it,
          TypeToken.getParameterized(RootResponseDto::class.java,
          StatEventsBaseResponseDto::class.java).type).response as
          StatEventsBaseResponseDto
}
