/*
 * Wraps a sticker's own JSON in an envelope tagged with its kind, and parse reverses that wrapping
 * by dispatching on the tag, so both methods must use the same key names and tag values.
 */
package com.vk.superapp.api.dto.story

import org.json.JSONException
import org.json.JSONObject

object WebStickerFactory {

    const val STICKER_TYPE = "sticker_type"
    const val STICKER_JSON = "sticker"
    const val RENDERABLE_STICKER = "renderable"
    const val NATIVE_STICKER = "native"

    @Throws(JSONException::class)
    fun toJson(sticker: WebSticker): JSONObject = JSONObject().apply {
        // Only the two known subclasses get a tag, so any other subclass fails here instead of
        // writing JSON that parse would reject.
        val type = when (sticker) {
            is WebRenderableSticker -> RENDERABLE_STICKER
            is WebNativeSticker -> NATIVE_STICKER
            else -> throw JSONException("sticker ${sticker.javaClass.simpleName} not supported")
        }
        put(STICKER_TYPE, type)
        put(STICKER_JSON, sticker.toJSONObject())
    }

    @Throws(JSONException::class)
    fun parse(json: JSONObject): WebSticker {
        // Both lookups throw JSONException if the key is missing.
        val type = json.getString(STICKER_TYPE)
        val stickerJson = json.getJSONObject(STICKER_JSON)
        return when (type) {
            RENDERABLE_STICKER -> WebRenderableSticker.parse(stickerJson)
            NATIVE_STICKER -> WebNativeSticker.parse(stickerJson)
            else -> throw JSONException("sticker type $type not supported")
        }
    }

}
