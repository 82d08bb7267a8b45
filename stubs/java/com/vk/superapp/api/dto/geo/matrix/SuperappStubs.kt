// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.dto.geo.matrix): called members only.
package com.vk.superapp.api.dto.geo.matrix

import org.json.JSONObject

class ReachabilityMatrixRequest(val json: JSONObject)

class ReachabilityMatrixResponse(val json: JSONObject)
