// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.dto.geo): called members only.
package com.vk.superapp.api.dto.geo

/** The method versions of the geo services. */
object GeoServicesMethodVersion {
    enum class DirectGeoCodingVersion(val value: String) { V1("1") }
    enum class ReverseGeoCodingVersion(val value: String) { V1("1") }
    enum class DirectionsVersion(val value: String) { V1("1") }
    enum class ReachabilityMatrixVersion(val value: String) { V1("1") }
    enum class StaticMapVersion(val value: String) { V1("1") }
}

data class Position(val latitude: Double, val longitude: Double)
