// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.dto.story): called members only.
package com.vk.superapp.api.dto.story

import org.json.JSONObject

/** A story the mini app asks to post, as its JSON. */
class WebStoryBox(val json: JSONObject) {
    companion object {
        fun parse(json: JSONObject): WebStoryBox = WebStoryBox(json)
    }
}

/** Where a sticker stands on the story, as the JSON the mini app sent. */
class WebTransform(val json: JSONObject)

/** A sticker kept as the JSON it was parsed from; it is written and read back as that JSON. */
abstract class WebJsonSticker(val json: JSONObject) : WebSticker(
    WebTransform(json.optJSONObject("transform") ?: JSONObject()),
    json.optBoolean("can_delete", true),
) {
    override fun serializeTo(s: com.vk.core.serialize.Serializer) = s.writeString(json.toString())

    override fun toJSONObject(): JSONObject = json
}

/** A sticker that the app draws from the content that the mini app gave. */
class WebRenderableSticker(json: JSONObject) : WebJsonSticker(json) {
    companion object {
        fun parse(json: JSONObject): WebRenderableSticker = WebRenderableSticker(json)

        @JvmField
        val CREATOR = com.vk.core.serialize.createSerializer { WebRenderableSticker(JSONObject(it.readString()!!)) }
    }
}

/** A sticker of the app's own kinds, named by the mini app. */
class WebNativeSticker(json: JSONObject) : WebJsonSticker(json) {
    companion object {
        fun parse(json: JSONObject): WebNativeSticker = WebNativeSticker(json)

        @JvmField
        val CREATOR = com.vk.core.serialize.createSerializer { WebNativeSticker(JSONObject(it.readString()!!)) }
    }
}
