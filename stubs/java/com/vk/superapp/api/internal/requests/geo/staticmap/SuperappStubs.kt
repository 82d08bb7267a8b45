// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.internal.requests.geo.staticmap): called members only.
package com.vk.superapp.api.internal.requests.geo.staticmap

import com.vk.superapp.api.dto.geo.GeoServicesMethodVersion
import com.vk.superapp.api.dto.geo.Position
import com.vk.superapp.api.dto.geo.staticmap.StaticMapExtra
import com.vk.superapp.api.dto.geo.staticmap.StaticMapResponse
import com.vk.superapp.api.internal.WebApiRequest
import org.json.JSONObject

class StaticMapPng(
    position: Position,
    extra: StaticMapExtra,
    version: GeoServicesMethodVersion.StaticMapVersion,
) : WebApiRequest<StaticMapResponse>("geo.staticMapPng") {
    init {
        param("version", version.value)
        param("lat", position.latitude.toString())
        param("lon", position.longitude.toString())
        extra.params.forEach { (key, value) -> param(key, value) }
    }

    override fun parse(responseJson: JSONObject) = StaticMapResponse(responseJson.getJSONObject("response"))
}
