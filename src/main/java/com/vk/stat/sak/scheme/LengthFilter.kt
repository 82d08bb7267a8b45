/*
 * Accepts a string only when its length is at most maxLength.
 */
package com.vk.stat.sak.scheme

class LengthFilter(private val maxLength: Int) : ValueFilter<String> {

    override fun validate(value: String): Boolean = maxLength >= value.length
}
