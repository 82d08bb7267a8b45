package com.vk.stat.sak.scheme

import com.google.gson.Gson

/**
 * Provide lazily created [Gson] instances from [GsonCreator] and [GsonCreatorPersistence].
 *
 */
object GsonProvider {

    /**
     * Built once on first access and then shared by every caller.
     */
    val gson: Gson by lazy { GsonCreator.create() }

    /**
     * Kept separate from gson so persisted data is never written with the FilteredString adapter.
     */
    val persistanceGson: Gson by lazy { GsonCreatorPersistence.create() }

}
