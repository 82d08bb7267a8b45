/*
 * Builds a new Gson instance on each call, registering the same three scheme serializers as
 * GsonCreator but not the FilteredString one, so FilteredString values go through Gson's default
 * handling for that class.
 */
package com.vk.stat.sak.scheme

import com.google.gson.Gson
import com.google.gson.GsonBuilder

internal object GsonCreatorPersistence {

    /**
     * Create [Gson] for persistence, with the scheme serializers
     * but without the [FilteredString] serializer.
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
            .create()

}
