package ru.telvenex.schoolboy.domain.journal

/**
 * An image address that may hold "{width}" and "{height}" placeholders; the sized address asks for
 * the image at the size of the view that shows it.
 */
data class SizedUrl(val url: String) {

    fun getSizedUrl(width: Int, height: Int): String =
        url.replace(WIDTH_PLACEHOLDER, width.toString()).replace(HEIGHT_PLACEHOLDER, height.toString())

    private companion object {
        const val WIDTH_PLACEHOLDER = "{width}"
        const val HEIGHT_PLACEHOLDER = "{height}"
    }
}
