// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.dto.birthday): called members only.
package com.vk.superapp.api.dto.birthday

class SuperAppBirthdayResponse
