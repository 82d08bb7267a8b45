@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.credentials.exceptions

/**
 * Represents a clear-credential exception of a custom, non-empty type.
 */
class ClearCustomCredentialException @JvmOverloads constructor(
    override val type: String,
    errorMessage: CharSequence? = null
) : ClearCredentialException(type, errorMessage) {
    init {
        // An empty type throws IllegalArgumentException, so no instance exists without one.
        require(type.isNotEmpty()) { "type must not be empty" }
    }
}
