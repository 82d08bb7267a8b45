/*
 * Maps numeric ids to OAuth2 types; any unknown id falls back to LOGIN.
 */
package ru.telvenex.schoolboy.domain

enum class Oauth2Type(val id: Int) {
    LOGIN(1), ACHIEVEMENT_SYNC(2);

    companion object {
        fun toOauth2Type(id: Int): Oauth2Type {
            return values().firstOrNull { routine -> routine.id == id } ?: LOGIN
        }
    }
}
