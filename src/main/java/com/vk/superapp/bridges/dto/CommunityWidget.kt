/*
 * Describes a community widget with its app and group; as a data class it compares by value.
 */
package com.vk.superapp.bridges.dto

data class CommunityWidget(
    val name: String,
    val appName: String,
    val appIcon: String,
    val groupName: String,
    val appId: Long,
    val groupId: Long,
    val code: String,
    val type: String
)
