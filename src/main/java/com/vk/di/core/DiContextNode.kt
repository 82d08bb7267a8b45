/*
 * Graph node that wraps a context together with its node key.
 */
package com.vk.di.core

import com.vk.di.context.DiContext

class DiContextNode(
    val nodeKey: DiContextNodeKey,
    val diContext: DiContext,
) : Node()
