@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.credentials.exceptions

/**
 * Represents a get-credential exception of a custom, non-empty type.
 */
class GetCustomCredentialException @JvmOverloads constructor(
    override val type: String,
    errorMessage: CharSequence? = null
) : GetCredentialException(type, errorMessage) {
    init {
        // An empty type throws IllegalArgumentException, so none exists without it.
        require(type.isNotEmpty()) { "type must not be empty" }
    }
}
