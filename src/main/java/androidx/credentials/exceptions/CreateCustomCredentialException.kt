@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.credentials.exceptions

/**
 * Represents a create-credential exception of a custom, non-empty type.
 */
class CreateCustomCredentialException @JvmOverloads constructor(
    override val type: String,
    errorMessage: CharSequence? = null
) : CreateCredentialException(type, errorMessage) {
    init {
        // An empty type throws IllegalArgumentException, so no instance exists without one.
        require(type.isNotEmpty()) { "type must not be empty" }
    }
}
