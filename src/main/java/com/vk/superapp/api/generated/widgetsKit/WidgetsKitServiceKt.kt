/*
 * Factory whose instance uses only the interface's default method bodies.
 */
package com.vk.superapp.api.generated.widgetsKit

public fun WidgetsKitService(): WidgetsKitService = object : WidgetsKitService {
}
