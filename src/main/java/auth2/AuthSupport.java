/*
 * Subclasses ChildDescriptorsInitializer and adds or overrides nothing.
 */
package auth2;

import app.providers.ChildDescriptorsInitializer;

public final class AuthSupport extends ChildDescriptorsInitializer {
}
