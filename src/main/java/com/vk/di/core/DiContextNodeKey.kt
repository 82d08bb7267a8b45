/*
 * Node key for a context; its equality follows the wrapped context's equals.
 */
package com.vk.di.core

import com.vk.di.context.DiContext

data class DiContextNodeKey(val diContext: DiContext): NodeKey
