// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.internal.requests.geo.coder): called members only.
package com.vk.superapp.api.internal.requests.geo.coder

import com.vk.superapp.api.dto.geo.GeoServicesMethodVersion
import com.vk.superapp.api.dto.geo.coder.GeoCoderExtra
import com.vk.superapp.api.dto.geo.coder.GeoCodingResponse
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

class DirectGeoCoding(
    version: GeoServicesMethodVersion.DirectGeoCodingVersion,
    query: String,
    extra: GeoCoderExtra,
) : WebApiRequest<GeoCodingResponse>("geo.directGeoCoding") {
    init {
        param("version", version.value)
        param("query", query)
        extra.params.forEach { (key, value) -> param(key, value) }
    }

    override fun parse(responseJson: JSONObject) = GeoCodingResponse(responseJson.getJSONObject("response"))
}

class ReverseGeoCoding(
    version: GeoServicesMethodVersion.ReverseGeoCodingVersion,
    query: String,
    extra: GeoCoderExtra,
) : WebApiRequest<GeoCodingResponse>("geo.reverseGeoCoding") {
    init {
        param("version", version.value)
        param("query", query)
        extra.params.forEach { (key, value) -> param(key, value) }
    }

    override fun parse(responseJson: JSONObject) = GeoCodingResponse(responseJson.getJSONObject("response"))
}
