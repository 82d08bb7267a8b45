// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.dto.geo.directions): called members only.
package com.vk.superapp.api.dto.geo.directions

import org.json.JSONObject

class DirectionsRequest(val json: JSONObject)

class DirectionsResponse(val json: JSONObject)
