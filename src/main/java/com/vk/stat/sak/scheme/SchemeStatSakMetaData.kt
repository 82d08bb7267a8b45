/*
 * Exposes a single compile-time string constant named REVISION for other code.
 */
package com.vk.stat.sak.scheme

object SchemeStatSakMetaData {
    const val REVISION: String = "fb5bf2bfc65ed2e76f3fc3f23573cfb168e3307e"
}
