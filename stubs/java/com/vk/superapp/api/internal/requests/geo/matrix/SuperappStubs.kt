// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.internal.requests.geo.matrix): called members only.
package com.vk.superapp.api.internal.requests.geo.matrix

import com.vk.superapp.api.dto.geo.GeoServicesMethodVersion
import com.vk.superapp.api.dto.geo.matrix.ReachabilityMatrixRequest
import com.vk.superapp.api.dto.geo.matrix.ReachabilityMatrixResponse
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

class CreateReachabilityMatrix(
    request: ReachabilityMatrixRequest,
    version: GeoServicesMethodVersion.ReachabilityMatrixVersion,
) : WebApiRequest<ReachabilityMatrixResponse>("geo.createReachabilityMatrix") {
    init {
        param("version", version.value)
        param("request", request.json.toString())
    }

    override fun parse(responseJson: JSONObject) = ReachabilityMatrixResponse(responseJson.getJSONObject("response"))
}
