/*
 * Supplies SuperappConfig with a service-group map that can be swapped later, and serviceGroups
 * returns whatever the constructor or the latest updateServiceGroup call set, including null.
 */
package com.vk.superapp.core

open class BaseServiceGroupProvider(
    serviceGroup: Map<String, String>? = null
) : SuperappConfig.ServiceGroupMapProvider {

    private var serviceGroup: Map<String, String>? = serviceGroup

    override val serviceGroups: Map<String, String>?
        get() = serviceGroup

    fun updateServiceGroup(serviceGroup: Map<String, String>?) {
        this.serviceGroup = serviceGroup
    }
}
