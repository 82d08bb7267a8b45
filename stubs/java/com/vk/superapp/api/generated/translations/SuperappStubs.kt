// Stand-in for VK SDK classes not in the tree (package com.vk.superapp.api.generated.translations): called members only.
package com.vk.superapp.api.generated.translations

import com.vk.api.generated.translations.dto.TranslationsTranslateResponseDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.superapp.api.generated.rootCall

/** Builds calls of the translations.* methods. */
interface TranslationsService {
    fun translationsTranslate(texts: List<String>, translateTo: String): ApiMethodCall<TranslationsTranslateResponseDto> =
        rootCall<TranslationsTranslateResponseDto>("translations.translate").apply {
            addParam("texts", texts)
            addParam("translate_to", translateTo)
        }
}
