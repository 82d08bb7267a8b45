/*
 * Value holder pairing an optional id with an optional accounts string.
 */
package ru.telvenex.schoolboy.ui.profile

data class AccountVO(
    val id: String?,
    val accounts: String?
)
