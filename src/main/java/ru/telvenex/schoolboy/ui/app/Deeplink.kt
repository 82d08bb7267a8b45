package ru.telvenex.schoolboy.ui.app

/**
 * Глубокие ссылки, ведущие в обрабатываемые приложением внутренние экраны.
 *
 * [host] - адрес ссылки без схемы
 * [scheme] - протокол ссылки
 */
sealed class Deeplink private constructor(
    val host: String,
    val scheme: String = "schoolboy",
) {

    /**
     * Every service deeplink gets the default "schoolboy" scheme, since only host is passed up.
     */
    abstract class Services(host: String) : Deeplink(host)

    data class MegabytesPromo(
        val programId: Long,
    ) : Services(host = "megabytes_promo") {

        /**
         * Appended after the host, so a promo with programId 42 yields "megabytes_promo?id=42".
         */
        override val uriSuffix: String
            get() = "?id=$programId"

    }

    /**
     * Empty by default, so a deeplink without parameters is just its host.
     */
    open val uriSuffix = ""

    /**
     * Собранная строка из адреса [host] и [uriSuffix]
     */
    val uriHostSuffixString: String
        get() = "$host$uriSuffix"

}
