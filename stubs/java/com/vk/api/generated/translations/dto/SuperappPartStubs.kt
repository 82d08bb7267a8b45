// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.translations.dto): called members only.
package com.vk.api.generated.translations.dto

import com.google.gson.annotations.SerializedName

class TranslationsTranslateResponseDto(
    @SerializedName("texts")
    val texts: List<String>? = null,
    @SerializedName("source_lang")
    val sourceLang: String? = null,
)
