// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.internal.requests.geo.directions): called members only.
package com.vk.superapp.api.internal.requests.geo.directions

import com.vk.superapp.api.dto.geo.GeoServicesMethodVersion
import com.vk.superapp.api.dto.geo.directions.DirectionsRequest
import com.vk.superapp.api.dto.geo.directions.DirectionsResponse
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

class GetDirections(
    request: DirectionsRequest,
    version: GeoServicesMethodVersion.DirectionsVersion,
) : WebApiRequest<DirectionsResponse>("geo.getDirections") {
    init {
        param("version", version.value)
        param("request", request.json.toString())
    }

    override fun parse(responseJson: JSONObject) = DirectionsResponse(responseJson.getJSONObject("response"))
}
