@file:JvmName("ErrorHandlerKt")

package ru.telvenex.schoolboy.util

/**
 * Error message for an empty refresh token
 * */
const val EMPTY_REFRESH_TOKEN = "empty refresh token"


/**
 * Error code for an empty refresh token
 * */
const val EMPTY_REFRESH_TOKEN_CODE = 499
