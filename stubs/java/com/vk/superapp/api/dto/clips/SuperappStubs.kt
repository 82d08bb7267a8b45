// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.dto.clips): called members only.
package com.vk.superapp.api.dto.clips

import org.json.JSONObject

/** A clip a mini app asks to post, as its JSON. */
class WebClipBox(val json: JSONObject) {
    companion object {
        fun parse(json: JSONObject): WebClipBox = WebClipBox(json)
    }
}
