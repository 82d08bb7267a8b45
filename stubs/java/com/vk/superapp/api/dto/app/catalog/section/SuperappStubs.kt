// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.dto.app.catalog.section): called members only.
package com.vk.superapp.api.dto.app.catalog.section

class AppsCategory
