// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.dto.esia): called members only.
package com.vk.superapp.api.dto.esia

enum class EsiaCheckEsiaLinkFlow { VERIFY, LOGIN }
