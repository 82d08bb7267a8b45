// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.dto.geo.coder): called members only.
package com.vk.superapp.api.dto.geo.coder

import org.json.JSONObject

class GeoCoderExtra(val params: Map<String, String> = emptyMap())

class GeoCodingResponse(val json: JSONObject)
