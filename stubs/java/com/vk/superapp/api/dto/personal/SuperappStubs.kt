// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.dto.personal): called members only.
package com.vk.superapp.api.dto.personal

class Banner
class PersonalDiscount
