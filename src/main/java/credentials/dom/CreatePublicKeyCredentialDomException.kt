/*
 * Builds a create-public-key-credential exception whose type is a fixed androidx.credentials
 * DOM-exception prefix, a slash and the DomError value, so the emptiness check always passes.
 */
package credentials.dom

import domerrors.DomError
import exceptions.CreatePublicKeyCredentialException

class CreatePublicKeyCredentialDomException(
    domError: DomError,
    errorMessage: String?
) : CreatePublicKeyCredentialException(typeOf(domError), errorMessage) {

    init {
        require(typeOf(domError).isNotEmpty()) { "type must not be empty" }
    }

    private companion object {

        private fun typeOf(domError: DomError): String =
            "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/${domError.value}"
    }
}
