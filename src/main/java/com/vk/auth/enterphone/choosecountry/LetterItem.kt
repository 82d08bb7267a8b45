/*
 * Section header item holding the single character for one country group.
 */
package com.vk.auth.enterphone.choosecountry

class LetterItem(val letter: Char) : Item()
