// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.audio.dto): called members only.
package com.vk.api.generated.audio.dto

import com.vk.api.generated.FieldlessDto
import com.vk.api.generated.fieldlessCreator

class AudioAudioDto : FieldlessDto() {
    companion object {
        @JvmField
        val CREATOR = fieldlessCreator(::AudioAudioDto)
    }
}

class AudioPlaylistDto : FieldlessDto() {
    companion object {
        @JvmField
        val CREATOR = fieldlessCreator(::AudioPlaylistDto)
    }
}
