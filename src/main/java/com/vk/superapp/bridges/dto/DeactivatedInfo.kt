package com.vk.superapp.bridges.dto

/** Deactivated DTO */
class DeactivatedInfo(

    /** API access token */
    val accessToken: String?
)
