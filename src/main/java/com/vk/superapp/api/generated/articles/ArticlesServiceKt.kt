/*
 * Creates an ArticlesService using only the interface's default method implementations.
 */
package com.vk.superapp.api.generated.articles

public fun ArticlesService(): ArticlesService = object :
        ArticlesService {}
