/*
 * Supplies a default DatabaseService built only from the interface's own method bodies.
 */
package com.vk.superapp.api.generated.database

fun DatabaseService(): DatabaseService = object : DatabaseService {}
