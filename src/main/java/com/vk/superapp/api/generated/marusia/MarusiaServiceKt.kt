/*
 * Gives a MarusiaService whose calls all use the interface's default bodies.
 */
package com.vk.superapp.api.generated.marusia

public fun MarusiaService(): MarusiaService = object : MarusiaService {
}
