// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.dto.geo.staticmap): called members only.
package com.vk.superapp.api.dto.geo.staticmap

import org.json.JSONObject

class StaticMapExtra(val params: Map<String, String> = emptyMap())

class StaticMapResponse(val json: JSONObject)
