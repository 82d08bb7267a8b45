// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.dto.story): called members only.
package com.vk.superapp.api.dto.story

import org.json.JSONObject

/** A story the mini app asks to post, as its JSON. */
class WebStoryBox(val json: JSONObject) {
    companion object {
        fun parse(json: JSONObject): WebStoryBox = WebStoryBox(json)
    }
}
