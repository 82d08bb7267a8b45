/*
 * Root context: passing null makes it its own rootContext, so it stores components itself.
 */
package com.vk.di.context

import com.vk.di.ObtainComponent

class ApplicationDiContext(
    obtainComponentHolder: ObtainComponent,
) : DiContextImpl(
    applicationDiContext = null,
    obtainComponentHolder = obtainComponentHolder,
)
