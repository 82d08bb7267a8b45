/*
 * Marker type for node keys; lookups in Nodes rely on each key's equals and hashCode.
 */
package com.vk.di.core

interface NodeKey
