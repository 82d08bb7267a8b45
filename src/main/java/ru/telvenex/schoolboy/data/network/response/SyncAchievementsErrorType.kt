/*
 * Error kinds an achievements sync response can carry, matched by name.
 */
package ru.telvenex.schoolboy.data.network.response

enum class SyncAchievementsErrorType{
	ALREADY,
	UNAUTHORIZED,
	INUSE
}
