package ru.telvenex.schoolboy.di

/**
 * The scope name of a live object, as objectScopeName gives it; called on the object itself or
 * with it as argument.
 */
fun Any.getObjectScopeName(owner: Any = this): String = owner.objectScopeName
