/*
 * Creates a MoneyService whose behaviour comes wholly from the interface's default methods.
 */
package com.vk.superapp.api.generated.money

fun MoneyService(): MoneyService = object : MoneyService {}
