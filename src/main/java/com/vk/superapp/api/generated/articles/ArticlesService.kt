/*
 * Builds requests for the "articles.getByLink" API method in two variants that differ in response
 * type and in how the extended flag is sent. Each creates an InternalApiMethodCall whose parser
 * closure reads the JSON into a RootResponseDto wrapper with the shared Gson instance and returns
 * only its response field. Parameters are then added, optional ones only when non-null, and the
 * call is returned as an ApiMethodCall.
 */
package com.vk.superapp.api.generated.articles

import com.vk.api.generated.articles.dto.ArticlesGetByLinkExtendedResponseDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.superapp.api.generated.InternalApiMethodCall

/**
 * Total methods: 2
 */
interface ArticlesService {
    /**
     * Returns article info by provided URL
     *
     * @param links a link to the article
     */
    @SuppressWarnings("unused")
    fun articlesGetByLink(
        links: List<kotlin.String>,
        fields: List<kotlin.String>? = null,
        editMode: kotlin.Boolean? = null,
        extended: kotlin.Boolean? = null,
    ): com.vk.common.api.generated.ApiMethodCall<com.vk.api.generated.articles.dto.ArticlesGetByLinkResponseDto> {
        // Generic types are erased at runtime, so the parameterized type
        // RootResponseDto<ArticlesGetByLinkResponseDto> is built explicitly for Gson to
        // deserialize the nested response.
        val internalCall = com.vk.superapp.api.generated.InternalApiMethodCall<com.vk.api.generated.articles.dto.ArticlesGetByLinkResponseDto>(methodName = "articles.getByLink", responseParser = { reader ->
            val type = com.google.gson.reflect.TypeToken.getParameterized(com.vk.superapp.api.generated.RootResponseDto::class.java, com.vk.api.generated.articles.dto.ArticlesGetByLinkResponseDto::class.java).type

            val rootResponse: com.vk.superapp.api.generated.RootResponseDto<com.vk.api.generated.articles.dto.ArticlesGetByLinkResponseDto> = com.vk.superapp.api.generated.GsonHolder.gson.fromJson(reader, type)

            return@InternalApiMethodCall rootResponse.response
        })
        // links is the only parameter always added.
        internalCall.addParam("links", links)
        // A null value omits the parameter instead of sending an empty list.
        fields?.let { internalCall.addParam("fields", fields) }
        editMode?.let { internalCall.addParam("edit_mode", editMode) }
        extended?.let { internalCall.addParam("extended", false) }
        return internalCall
    }

    /**
     * Returns object "article" by provided URL
     *
     * @param links a link to the article
     */
    @SuppressWarnings("unused")
    fun articlesGetByLinkExtended(
        links: List<String>,
        fields: List<String>? = null,
        editMode: Boolean? = null,
    ): ApiMethodCall<ArticlesGetByLinkExtendedResponseDto> {
        // Same method name as the plain variant; only the parser's target type and the extended
        // flag differ.
        val internalCall = InternalApiMethodCall<ArticlesGetByLinkExtendedResponseDto>("articles.getByLink") { reader ->
            val type = com.google.gson.reflect.TypeToken.getParameterized(com.vk.superapp.api.generated.RootResponseDto::class.java, com.vk.api.generated.articles.dto.ArticlesGetByLinkExtendedResponseDto::class.java).type

            val rootResponse: com.vk.superapp.api.generated.RootResponseDto<com.vk.api.generated.articles.dto.ArticlesGetByLinkExtendedResponseDto> = com.vk.superapp.api.generated.GsonHolder.gson.fromJson(reader, type)

            // Returns from the parser lambda, not from the enclosing function.
            return@InternalApiMethodCall rootResponse.response
        }
        internalCall.addParam("links", links)
        fields?.let { internalCall.addParam("fields", fields) }
        editMode?.let { internalCall.addParam("edit_mode", editMode) }
        // Sent unconditionally, so callers cannot request the non-extended form through this
        // method.
        internalCall.addParam("extended", true)
        return internalCall
    }
}
