package com.vk.stat.sak.scheme

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Builds the Gson used for outgoing scheme JSON; FilteredString is written as its plain value
 * instead of a nested object.
 */
object GsonCreator {

    /**
     * Create [Gson] with the scheme serializers, including the [FilteredString] serializer.
     *
     * If you want to use it without [GsonProvider], instantiate [Gson] like that:
     * ```
     * val gson = GsonCreator.create()
     * ```
     *
     */
    @Suppress("DEPRECATION")
    fun create(): Gson =
        GsonBuilder()
            .registerTypeAdapter(
                SchemeStatSak.BaseOkResponse::class.java,
                SchemeStatSak.BaseOkResponse.Serializer()
            )
            .registerTypeAdapter(
                SchemeStatSak.EventScreen::class.java,
                SchemeStatSak.EventScreen.Serializer()
            )
            .registerTypeAdapter(
                SchemeStatSak.TypeVkConnectNavigationItem.EventType::class.java,
                SchemeStatSak.TypeVkConnectNavigationItem.EventType.Serializer()
            )
            .registerTypeAdapter(
                FilteredString::class.java,
                FilteredString.Serializer()
            )
            .create()

}
