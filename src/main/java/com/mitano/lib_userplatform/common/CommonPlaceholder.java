/*
 * Placeholder class in the common package with no members or behaviour.
 */
package com.mitano.lib_userplatform.common;

class CommonPlaceholder {
}
