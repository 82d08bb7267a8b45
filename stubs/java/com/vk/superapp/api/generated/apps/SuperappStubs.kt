// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.generated.apps): called members only.
package com.vk.superapp.api.generated.apps

interface AppsService
