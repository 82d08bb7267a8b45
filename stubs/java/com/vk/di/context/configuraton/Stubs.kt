// Stand-in for VK SDK classes not in the tree (package com.vk.di.context.configuraton): called members only.
package com.vk.di.context.configuraton

import com.vk.di.context.DiContext

interface DiContextConfiguration

class DiContextConfigurationImpl(val diContext: DiContext) : DiContextConfiguration
