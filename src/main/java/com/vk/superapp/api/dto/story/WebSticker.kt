/*
 * Abstract story sticker holding a transform and a deletion flag, serializable both to streams and
 * to JSON.
 */
package com.vk.superapp.api.dto.story

import com.vk.core.serialize.Serializer
import com.vk.core.util.JSONSerialize

abstract class WebSticker(open val transform: WebTransform, open val canDelete: Boolean) :
    Serializer.StreamParcelableAdapter(), JSONSerialize
