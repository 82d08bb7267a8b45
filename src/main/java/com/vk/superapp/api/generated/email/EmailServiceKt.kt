/*
 * Supplies a default EmailService built only from the interface's own method bodies.
 */
package com.vk.superapp.api.generated.email

fun EmailService(): EmailService = object : EmailService {}
