/*
 * Hands out the shared Gson with the ISO date adapters.
 */
package ru.telvenex.schoolboy.util

import com.google.gson.Gson

fun getDefaultGson(): Gson = defaultGson
