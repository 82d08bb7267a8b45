/*
 * Holds a stored Collections snapshot whose lists are kept as JSON text, and rebuilds a
 * Collections from it with Gson.
 */
package ru.telvenex.schoolboy.data.network.response

import com.google.gson.reflect.TypeToken
import ru.telvenex.schoolboy.util.defaultGson

data class CollectionsRoomEntity(
    val accessToken: String,
    val collectionIds: String,
    val dateUpdate: String?,
    val data: String?,
    val allMaterialsLink: String?,
) {
    fun toCollections(): Collections {
        val collectionsData: List<Collections.CollectionsData>? = data?.let {
            defaultGson.fromJson(
                data, object : TypeToken<List<Collections.CollectionsData>>() {}.type
            )
        }
        val allMaterialsLinkData: List<Collections.AllMaterialsLink>? =
            allMaterialsLink?.let {
                defaultGson.fromJson(
                    allMaterialsLink,
                    object : TypeToken<List<Collections.AllMaterialsLink>>() {}.type
                )
            }
        // accessToken, collectionIds and dateUpdate take no part here. A null data or
        // allMaterialsLink string gives a null list, and error is left to the constructor's
        // default.
        return Collections(collectionsData, allMaterialsLinkData)
    }
}
