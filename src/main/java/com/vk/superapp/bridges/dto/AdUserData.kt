/*
 * User profile data that the ad controllers receive through setData; age defaults to -1.
 */
package com.vk.superapp.bridges.dto

data class AdUserData(
    val vkId: String? = null,
    val isFemale: Boolean = false,
    val age: Int = -1,
    val appId: String = "",
)
