/*
 * Holds the sid passed to the selector through MethodSelectorRouter.showSelector.
 */
package com.vk.auth.verification.method_selection.api

class MethodSelectorAdditionalData(val sid: String)
