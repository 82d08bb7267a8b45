/*
 * Declares two private string keys, one for login and one for password.
 */
package ru.telvenex.schoolboy.ui.authorize.alternativeLogin

private const val ALTERNATIVE_AUTH_LOGIN = "ALTERNATIVE_AUTH_LOGIN"
private const val ALTERNATIVE_AUTH_PASSWORD = "ALTERNATIVE_AUTH_PASSWORD"
