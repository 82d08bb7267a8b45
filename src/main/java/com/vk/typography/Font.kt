/*
 * Declares a package-wide mutable flag that starts out false.
 */
package com.vk.typography

var isVkSansEnabled: Boolean = false
